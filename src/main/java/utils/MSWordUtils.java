package utils;

import controlador.EditorEsquemasController;
import controlador.EditorEstructurasController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import modelo.Area;
import modelo.Esquema;
import modelo.Estructura;
import modelo.Presentacion;
import modelo.Visualizacion;

import utils.tablemodels.ModeloEditorEstructuras;

import word.api.interfaces.IDocument;
import word.utils.Utils;
import word.w2004.Document2004;
import word.w2004.elements.BreakLine;
import word.w2004.elements.Heading1;
import word.w2004.elements.Heading2;
import word.w2004.elements.Heading3;
import word.w2004.elements.Paragraph;
import word.w2004.elements.ParagraphPiece;
import word.w2004.elements.Table;
import word.w2004.elements.tableElements.TableEle;

/**
 * Builds a Word 2004 document from one structure (with the JTable shown for it) or from a schema,
 * writes it under user.dir and then tries to open it. Each generation starts by replacing
 * documento, so one instance can be reused.
 */
public class MSWordUtils {
	/**
	 * Estructura origen para generar el documento
	 */
	private Estructura estructura;
	/**
	 * Visualizacion sobre la cual se puede aplicar la presentacion
	 */
	private Visualizacion visualizacion;
	/**
	 * JTable que contiene la informacion para generar el documento.
	 */
	private JTable table;
	/**
	 * Objeto a través del cual se controla el documento MSWord que se esta
	 * generando
	 */
	private IDocument documento;
	/**
	 * Esquema origen para generar el documento
	 */
	private Esquema esquema;

	/**
	 * Constructor por Visualizacion de la clase
	 *
	 * @param c
	 *            Visualizacion por la cual se genera el documento
	 * @param t
	 *            JTable que contiene la informacion para generar el documento.
	 */
	public MSWordUtils(Visualizacion c, JTable t) {
		super();
		estructura = c.getEstructura();
		visualizacion = c;
		table = t;
	}

	/**
	 * Constructor por Esquema de la clase
	 *
	 * @param esquema
	 *            esquema de la clase
	 */
	public MSWordUtils(Esquema esquema) {
		super();
		this.esquema = esquema;
	}

	/**
	 * Genara el documento formateado como MSWORD
	 */
	public void generarMSWordEsquema() {
		// generarInicio must run before anything else, because every generar* helper appends to
		// the documento it creates.
		generarInicio();
		generarCabecera(esquema.getNombre(), 1);
		generarCabecera("Descripción", 2);
		generarParrafo(esquema.getDescripcion());
		ManagerEstructuras managerEstructuras = ManagerEstructuras.getInstance();
		ManagerPresentaciones managerPresentaciones = ManagerPresentaciones.getInstance();
		// If the schema's presentation id is not found, the default presentation is used for every
		// table.
		Presentacion presentacion = managerPresentaciones.buscarPorId(esquema.getIdPresentacion());
		if (presentacion == null) {
			presentacion = managerPresentaciones.getPresentacionDefault();
		}
		for (String id : esquema.getIdEstructuras()) {
			Estructura estructura = managerEstructuras.getEstructurasID().get(id);
			// Ids with no loaded structure are skipped without any message.
			if (estructura != null) {
				generarCabecera(estructura.getNombre(), 2);
				generarCabecera("Descripción", 3);
				generarParrafo(estructura.getDescripcion());
				generarCabecera("Estructura", 3);
				// Lines are refreshed before the table model is built from this structure.
				estructura.actualizarLineas();
				ModeloEditorEstructuras modelo = new ModeloEditorEstructuras(presentacion, estructura);
				// generarTabla reads the table and visualizacion fields, so both are replaced for
				// each structure before the call. A new JTable has no selected row, so every cell
				// takes its renderer's colour.
				table = new JTable(modelo);
				visualizacion = new Visualizacion();
				visualizacion.setEstructura(estructura);
				visualizacion.setPresentacion(presentacion);
				generarTabla();
			}
		}
		// The document is opened only when the file was written.
		if (generarFicheroEsquema()) {
			lanzarFicheroEsquema();
		}
	}

	/**
	 * Genara el documento formateado como MSWORD
	 */
	public void generarMSWordEstructura() {
		generarInicio();
		generarCabecera(estructura.getNombre(), 1);
		generarCabecera("Descripción", 2);
		generarParrafo(estructura.getDescripcion());
		generarCabecera("Estructura", 2);
		generarTabla();
		if (generarFicheroEstructura(estructura.getNombre())) {
			lanzarFicheroEstructura(estructura.getNombre());
		}
	}

	/**
	 * Lanza el documento de estructura a partir de su nombre
	 * 
	 * @param nombre
	 *            nombre de la Estructura a lanzar
	 */
	private void lanzarFicheroEstructura(String nombre) {
		// This path has to match the one built in generarFicheroEstructura, e.g.
		// user.dir/EstructuraMSWord/Nombre.doc, or nothing is opened.
		String ruta = System.getProperty("user.dir") + "/" + "EstructuraMSWord" + "/" + nombre + ".doc";
		File fichero = new File(ruta);
		if (fichero.isFile()) {
			if (Desktop.isDesktopSupported()) {
				Desktop desktop = Desktop.getDesktop();
				try {
					desktop.open(fichero);
				} catch (IOException ex) {
					// No hay ninguna aplicacion predeterminada asociada con la
					// extension del fichero.
					ex.printStackTrace();
				}
			} else {
				// No es posible abrir el fichero.
				JOptionPane.showMessageDialog(null, "No es posible mostrar el manual de usuario en esta máquina.");
			}
		}
	}

	/**
	 * Lanza el documento del esquema a partir de su nombre y area origen
	 */
	private void lanzarFicheroEsquema() {
		ManagerAreas ma = ManagerAreas.getInstance();
		Area area = ma.obtenerAreaPorID(esquema.getIdArea());
		// The schema's area id must be registered in ManagerAreas, since obtenerAreaPorID returns
		// null for an unknown id.
		String ruta = System.getProperty("user.dir") + "/" + "Esquemas" + "/" + area.getNombre() + "/"
				+ esquema.getNombre() + ".doc";
		File fichero = new File(ruta);
		if (fichero.isFile()) {
			if (Desktop.isDesktopSupported()) {
				Desktop desktop = Desktop.getDesktop();
				try {
					desktop.open(fichero);
				} catch (IOException ex) {
					// No hay ninguna aplicacion predeterminada asociada con la
					// extension del fichero.
					ex.printStackTrace();
				}
			} else {
				// No es posible abrir el fichero.
				JOptionPane.showMessageDialog(null, "No es posible mostrar el manual de usuario en esta máquina.");
			}
		}
	}

	/**
	 * Genera el fichero MSWord correspondiente con el documento
	 * 
	 * @param nombre
	 *            Nombre de la Estructura a fichero
	 */
	private boolean generarFicheroEstructura(String nombre) {
		String direccion = System.getProperty("user.dir") + "/" + "EstructuraMSWord" + "/";
		File ruta = new File(direccion);
		if (!ruta.exists())
			ruta.mkdirs();
		File fileObj = new File(direccion + nombre + ".doc");
		PrintWriter writer = null;
		try {
			// Opening the PrintWriter truncates an existing file. It throws FileNotFoundException
			// when the file cannot be created or opened, for example while another program has it
			// locked.
			writer = new PrintWriter(fileObj);
			String myWord = documento.getContent();
			writer.println(myWord);
			writer.close();
			return true;
		} catch (FileNotFoundException e) {
			EditorEstructurasController controller = EditorEstructurasController.getInstance();
			JOptionPane.showMessageDialog(controller.getView().getFrmEditorDeEstructuras(),
					"No se pudo completar la generación del fichero.\nAsegúrese de no tener el fichero abierto con ningún otro programa.",
					"Error de generación", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Genera el fichero MSWord del esquema dentro de la carpeta de su area
	 * origen
	 */
	private boolean generarFicheroEsquema() {
		ManagerAreas ma = ManagerAreas.getInstance();
		Area area = ma.obtenerAreaPorID(esquema.getIdArea());
		String direccion = System.getProperty("user.dir") + "/" + "Esquemas" + "/" + area.getNombre() + "/";
		File ruta = new File(direccion);
		if (!ruta.exists())
			ruta.mkdirs();
		File fileObj = new File(direccion + esquema.getNombre() + ".doc");
		PrintWriter writer = null;
		try {
			// Same rule as for structures: an existing file is overwritten, and a locked one leads
			// to the error dialog and false.
			writer = new PrintWriter(fileObj);
			String myWord = documento.getContent();
			writer.println(myWord);
			writer.close();
			return true;
		} catch (FileNotFoundException e) {
			EditorEsquemasController controller = EditorEsquemasController.getInstance();
			JOptionPane.showMessageDialog(controller.getView(),
					"No se pudo completar la generación del fichero.\nAsegúrese de no tener el fichero abierto con ningún otro programa.",
					"Error de generación", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	/**
	 * Genera la tabla sobre el documento coloreada según la visualizacion
	 */
	private void generarTabla() {
		// Black is only a default; it is used only when a row is selected.
		Color colorFilaSeleccionada = Color.BLACK;
		if (table.getSelectedRow() > -1) {
			colorFilaSeleccionada = HTMLUtils.buscarColorFilaSeleccionada(visualizacion, table.getSelectedRow());
		}
		ModeloEditorEstructuras modelo = (ModeloEditorEstructuras) table.getModel();
		ArrayList<String> columnas = modelo.getNombresColumnas();
		String[] columnasString = new String[columnas.size()];
		columnas.toArray(columnasString);
		Table tbl = new Table();
		tbl.addTableEle(TableEle.TH, columnasString);
		tbl.setRepeatTableHeaderOnEveryPage();
		for (int row = 0; row < table.getModel().getRowCount(); row++) {
			Paragraph[] contenido = new Paragraph[modelo.getColumnCount()];
			for (int column = 0; column < table.getModel().getColumnCount(); column++) {
				String aux = table.getModel().getValueAt(row, column).toString();
				// The cell renderer supplies the foreground colour and font size used for each
				// cell's text.
				Component c = table.getCellRenderer(row, column).getTableCellRendererComponent(table, aux, false,
						false, row, column);
				String rgbColor = "000000";
				if (row == table.getSelectedRow()) {
					// getRGB packs alpha into the top byte, so an opaque colour gives 8 hex
					// digits. For example, red gives "ffff0000", and substring(2) leaves "ff0000".
					rgbColor = Integer.toHexString(colorFilaSeleccionada.getRGB());
				} else {
					rgbColor = Integer.toHexString(c.getForeground().getRGB());
				}
				int tamanyo = c.getFont().getSize();
				ParagraphPiece piece = ParagraphPiece.with(texto(aux)).withStyle()
						.textColor(rgbColor.substring(2)).fontSize(String.valueOf(tamanyo)).create();
				contenido[column] = Paragraph.withPieces(piece).create();
			}
			tbl.addTableEle(TableEle.TD, contenido);
		}
		documento.addEle(tbl);
		documento.addEle(BreakLine.times(1).create());
	}

	/**
	 * Genera un parrafo sobre el documento
	 * 
	 * @param descripcion
	 *            Descripcion del parrafo
	 */
	private void generarParrafo(String descripcion) {
		// A null description becomes "", and splitting that yields one empty element, so an empty
		// paragraph still sits between the two line breaks.
		if (descripcion == null)
			descripcion = "";
		documento.addEle(BreakLine.times(1).create());
		String[] parrafos = descripcion.split("\n");
		for (int i = 0; i < parrafos.length; i++) {
			documento.addEle(Paragraph.with(texto(parrafos[i])).create());
		}
		documento.addEle(BreakLine.times(1).create());
	}

	/**
	 * Genera una cabecera pasada por parámetro de un nivel especifico 1-2-3
	 * 
	 * @param nombre
	 *            Nombre de la cabecera
	 * @param tipo
	 *            Nivel de la cabecera
	 */
	private void generarCabecera(String nombre, int tipo) {
		// A null name adds nothing at all. A level other than 1 to 3 adds only the line break.
		if (nombre != null) {
			switch (tipo) {
			case 1:
				documento.addEle(Heading1.with(nombre).create());
				break;
			case 2:
				documento.addEle(Heading2.with(nombre).create());
				break;
			case 3:
				documento.addEle(Heading3.with(nombre).create());
				break;
			default:
				break;
			}
			documento.addEle(BreakLine.times(1).create());
		}
	}

	/**
	 * inicia el documento con un encabezado generico
	 */
	private void generarInicio() {
		// A fresh document per generation keeps content from an earlier call out of this one.
		documento = new Document2004();
		documento.encoding(Document2004.Encoding.ISO8859_1);
		documento.author("Autor Ejemplo");
		documento.company("Organizacion Ejemplo");
		documento.description("Generación automática de un visualizacion");
	}

	/**
	 * Angle brackets and double quotes are escaped so text cannot be read as markup in the
	 * generated document, e.g. a<b becomes a&lt;b.
	 */
	private String texto(String t) {
		String aux = Utils.replaceSpecialCharacters(t);
		aux = aux.replace("<", "&lt;");
		aux = aux.replace(">", "&gt;");
		aux = aux.replace("\"", "&quot;");
		return aux;
	}
}
