/*
 * Stores each Estructura as its own XML file in the EstructurasXML folder of the working
 * directory, written and read with JAXB. guardarEstructura writes one file, and abrirEstructura
 * parses one file and relinks its tree. abrirEstructuras scans the folder and calls
 * abrirEstructura for each .xml file, and eliminarEstructura deletes a file by the same naming
 * rule. Save and load failures are printed and returned as false or null, not thrown.
 */
package datos;

import controlador.EditorEstructurasController;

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

import modelo.Componente;
import modelo.ComponenteCompuesta;
import modelo.ComponenteElemental;
import modelo.ComponenteLinea;
import modelo.Estructura;
import modelo.Linea;
import modelo.PropiedadLinea;
import modelo.Selector;
import modelo.SelectorLinea;

public class EstructuraDAO {

	private static EstructuraDAO INSTANCE=null;

	public static EstructuraDAO getInstance() {
		// The check without the lock is skipped once the instance exists; createInstance checks
		// again under the lock, so a caller arriving during creation keeps the first instance.
		if(INSTANCE==null)
			createInstance();
	   	return INSTANCE;
	}

	private static synchronized void createInstance() {
		if (INSTANCE==null)
			INSTANCE=new EstructuraDAO();
	}
	
	/**
	 * Set when the instance is constructed, so the first getInstance here also calls the
	 * controller's getInstance.
	 */
	EditorEstructurasController controller=EditorEstructurasController.getInstance();

	public Boolean guardarEstructura(Estructura e){
		
		String direccion=System.getProperty("user.dir")+"/EstructurasXML/";
		// The name is the file key: a structure named "motor" goes to EstructurasXML/motor.xml,
		// and saving another with that name overwrites it.
		String filename=e.getNombre()+".xml";
		File ruta=new File(direccion);
		if(!ruta.exists()){
			ruta.mkdirs();
		}
		File file=new File(direccion+filename);
		// create JAXB context and instantiate marshaller
		try {
			// Every model class in the tree is registered so the Componente and line subclasses
			// can be written; abrirEstructura builds its context from the same list.
			JAXBContext contextObj = JAXBContext.newInstance(Estructura.class,Componente.class,
															ComponenteCompuesta.class,ComponenteElemental.class,
															PropiedadLinea.class, ComponenteLinea.class, Linea.class,
															SelectorLinea.class, Selector.class);
			Marshaller marshallerObj = contextObj.createMarshaller();
			marshallerObj.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,true);
			marshallerObj.marshal(e, file);
		} catch (JAXBException ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	public Estructura abrirEstructura(File selectedFile) {
		Estructura estructura=null;
		// create JAXB context and initializing Unmarshaller
		try {
			JAXBContext jc = JAXBContext.newInstance(Estructura.class,Componente.class,
													ComponenteCompuesta.class,ComponenteElemental.class,
													PropiedadLinea.class, ComponenteLinea.class, Linea.class,
													SelectorLinea.class, Selector.class);
			Unmarshaller u = jc.createUnmarshaller();
			// parser sin DTD ni entidades externas
			SAXParserFactory spf=SAXParserFactory.newInstance();
			// Any DOCTYPE in the file makes parsing fail with a SAXException, so the method
			// returns null for that file.
			spf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			spf.setNamespaceAware(true);
			SAXSource source=new SAXSource(spf.newSAXParser().getXMLReader(),
											new InputSource(selectedFile.toURI().toString()));
			estructura=(Estructura) u.unmarshal(source); // here we are reading the file
			// The root is linked back to its owning estructura before recuperarReferencias runs on
			// it.
			estructura.getRaiz().setEstructura(estructura);
			estructura.getRaiz().recuperarReferencias();
		} catch (JAXBException | ParserConfigurationException | SAXException e) {
			e.printStackTrace();
			return null;
		}
		return estructura;
	}

	public ArrayList<Estructura> abrirEstructuras() {
		ArrayList<Estructura> listaEstructuras=new ArrayList<Estructura>();
		String direccion=System.getProperty("user.dir")+"/EstructurasXML/";
		File ruta=new File(direccion);
		if(!ruta.exists()){
			ruta.mkdirs();
			ruta=new File(direccion);
		}
		for(File f:ruta.listFiles()){
			if(f.isFile()){
				String ext="";
				// For "motor.xml", mid is 5 and ext is "xml"; with no dot, mid is -1 and ext is
				// the whole name. The comparison is case-sensitive, so "Motor.XML" is skipped.
				int mid= f.getName().lastIndexOf(".");
				ext=f.getName().substring(mid+1,f.getName().length());
				if(ext.equals("xml")){
					Estructura e=abrirEstructura(f);
					// Files that fail to parse come back as null and are left out, so one bad file
					// does not stop the scan.
					if(e!=null)
						listaEstructuras.add(e);
				}
			}
		}
		return listaEstructuras;
	}

	public void eliminarEstructura(Estructura e) {
		String direccion=System.getProperty("user.dir")+"/EstructurasXML/";
		String filename=e.getNombre()+".xml";
		File file=new File(direccion+filename);
		// A missing file is a no-op, and the boolean from delete is discarded.
		if(file.exists()){
			file.delete();
		}
	}
}
