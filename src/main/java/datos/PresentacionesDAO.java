/*
 * Keeps each Presentacion as an XML file, named after it, in the Presentaciones folder of the
 * working directory, written and read with JAXB. cargarPresentaciones lists the folder and parses
 * each file through cargarPresentacion, which also points every Propiedad back to its
 * presentation. eliminarPresentacion deletes a file by name. Failures are printed and returned as
 * false or null rather than thrown.
 */
package datos;

import java.io.File;
import java.util.ArrayList;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import modelo.Acabado;
import modelo.Aspecto;
import modelo.Presentacion;
import modelo.Propiedad;
import modelo.TipoDatos;
import modelo.tipoDatos.Alfanumerico;
import modelo.tipoDatos.Binario;
import modelo.tipoDatos.Numerico;
import modelo.tipoDatos.Rango;

public class PresentacionesDAO {

	private static PresentacionesDAO INSTANCE=null;

	/**
	 * The check without the lock is skipped once the instance exists; createInstance repeats it
	 * under the lock, so concurrent first callers end up with the same instance.
	 */
	public static PresentacionesDAO getInstance() {
		if(INSTANCE==null)
			createInstance();
	   	return INSTANCE;
	}

	private static synchronized void createInstance() {
		if (INSTANCE==null)
			INSTANCE=new PresentacionesDAO();
	}
	
	public Boolean guardarPresentación(Presentacion presentacion) {
		String direccion=System.getProperty("user.dir")+"/Presentaciones/";
		// A presentation named "base" is written to Presentaciones/base.xml, replacing any file
		// with that name. The folder must already exist; cargarPresentaciones creates it when it
		// is missing.
		String filename=presentacion.getNombre()+".xml";
		File file = new File(direccion+filename);
		// create JAXB context and instantiate marshaller
		try {
			// The tipoDatos subclasses are registered so JAXB knows them when writing;
			// cargarPresentacion builds its context from the same classes.
			JAXBContext contextObj = JAXBContext.newInstance(Presentacion.class, Propiedad.class, TipoDatos.class,
															Aspecto.class,Acabado.class,Numerico.class, Alfanumerico.class,
															Binario.class, Rango.class);
			Marshaller marshallerObj = contextObj.createMarshaller();
			marshallerObj.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,true);
			marshallerObj.marshal(presentacion, file);
		} catch (JAXBException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public Presentacion cargarPresentacion(File file) {
		Presentacion p=null;
		// create JAXB context and initializing Unmarshaller
		try {
			JAXBContext jc = JAXBContext.newInstance(Presentacion.class, Propiedad.class, TipoDatos.class,
											Aspecto.class, Acabado.class, Numerico.class, Alfanumerico.class,
											Binario.class, Rango.class);
			Unmarshaller u = jc.createUnmarshaller();
			// parser sin DTD ni entidades externas
			SAXParserFactory spf=SAXParserFactory.newInstance();
			// A file containing a DOCTYPE fails with a SAXException and yields null.
			spf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			spf.setNamespaceAware(true);
			SAXSource source=new SAXSource(spf.newSAXParser().getXMLReader(),
											new InputSource(file.toURI().toString()));
			p = (Presentacion) u.unmarshal(source); // here we are reading the file
			for(Propiedad pro:p.getPropiedades()){
				pro.setPresentacion(p);
			}
			
		} catch (JAXBException | ParserConfigurationException | SAXException e) {
			e.printStackTrace();
			return null;
		}
		return p;
	}

	public ArrayList<Presentacion> cargarPresentaciones() {
		ArrayList<Presentacion> presentaciones=new ArrayList<Presentacion>();
		String direccion=System.getProperty("user.dir")+"/Presentaciones/";
		File carpeta=new File(direccion);
		if(!carpeta.exists()){
			carpeta.mkdirs();
		}
		// Every regular file is tried, whatever its extension; files that do not parse print a
		// trace and are skipped.
		for(File f:carpeta.listFiles()) {
			if(f.isFile()) {
				Presentacion p=cargarPresentacion(f);
				// un fichero que no se puede leer como presentación se salta
				if(p!=null)
					presentaciones.add(p);
			}
		}
		return presentaciones;
	}

	public void eliminarPresentacion(String nombre) {
		String direccion=System.getProperty("user.dir")+"/Presentaciones/";
		String filename=nombre+".xml";
		File file=new File(direccion+filename);
		// A missing file is a no-op, and the result of delete is ignored.
		if(file.exists()){
			file.delete();
		}	
	}
}
