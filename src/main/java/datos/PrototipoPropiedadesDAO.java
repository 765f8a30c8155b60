/*
 * Saves and loads the single PrototipoListaPropiedades kept at
 * configuracion/listadoPropiedades.xml under the working directory, using JAXB with the property
 * and data-type classes registered. guardarPrototipo creates the folder, overwrites the file and
 * reports failure as false. abrirPrototipo throws instead, so callers decide what a missing or
 * broken file means.
 */
package datos;

import controlador.EditorEstructurasController;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import modelo.Propiedad;
import modelo.TipoDatos;
import modelo.prototypes.PrototipoListaPropiedades;
import modelo.tipoDatos.Alfanumerico;
import modelo.tipoDatos.Binario;
import modelo.tipoDatos.Numerico;
import modelo.tipoDatos.Rango;

public class PrototipoPropiedadesDAO {
 
	private static PrototipoPropiedadesDAO INSTANCE=null;

	public static PrototipoPropiedadesDAO getInstance() {
		// The lock-free check is done first; createInstance checks again under the lock before
		// building the instance.
		if(INSTANCE==null)
			createInstance();
		return INSTANCE;
	}

	private static synchronized void createInstance() {
        if (INSTANCE==null)
            INSTANCE=new PrototipoPropiedadesDAO();
    }
	
	/**
	 * Set when the instance is constructed, so the first getInstance here also calls the
	 * controller's getInstance.
	 */
	EditorEstructurasController controller=EditorEstructurasController.getInstance();
	
	public Boolean guardarPrototipo(PrototipoListaPropiedades prototipo){
		String direccion=System.getProperty("user.dir")+"/configuracion/";
		String filename="listadoPropiedades.xml";
		File file=new File(direccion+filename);
		File ruta=new File(direccion);
		if(!ruta.exists()){
			ruta.mkdirs();
		}
		// create JAXB context and instantiate marshaller
		try {
			// The data-type subclasses are registered so properties holding them can be
			// marshalled; abrirPrototipo builds its context from the same classes.
			JAXBContext contextObj = JAXBContext.newInstance(PrototipoListaPropiedades.class, Propiedad.class, TipoDatos.class,
															Alfanumerico.class,Binario.class,Numerico.class, Rango.class);
			Marshaller marshallerObj = contextObj.createMarshaller();
			marshallerObj.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,true);
			marshallerObj.marshal(prototipo, file);
		} catch (JAXBException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}


	public PrototipoListaPropiedades abrirPrototipo() throws JAXBException {
		PrototipoListaPropiedades plp;
		String direccion=System.getProperty("user.dir")+"/configuracion/";
		String filename="listadoPropiedades.xml";
		File file=new File(direccion+filename);
		JAXBContext jc = JAXBContext.newInstance(PrototipoListaPropiedades.class, Propiedad.class, TipoDatos.class,
												Alfanumerico.class,Binario.class,Numerico.class,Rango.class);
		Unmarshaller u = jc.createUnmarshaller();
		try {
			// parser sin DTD ni entidades externas
			SAXParserFactory spf=SAXParserFactory.newInstance();
			// Any DOCTYPE in the file is rejected; that SAXException is rethrown below as a
			// JAXBException.
			spf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			spf.setNamespaceAware(true);
			SAXSource source=new SAXSource(spf.newSAXParser().getXMLReader(),
											new InputSource(file.toURI().toString()));
			plp=(PrototipoListaPropiedades) u.unmarshal(source);
		} catch (ParserConfigurationException | SAXException e) {
			// Parser setup and parse errors are wrapped, so callers handle a single checked
			// exception type.
			throw new JAXBException(e);
		}
		return plp;
	}



}
