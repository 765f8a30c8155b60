package utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import modelo.Area;
import modelo.Componente;
import modelo.ComponenteCompuesta;
import modelo.ComponenteElemental;
import modelo.ComponenteLinea;
import modelo.Esquema;
import modelo.Estructura;
import modelo.Linea;
import modelo.Presentacion;
import modelo.Selector;
import modelo.SelectorLinea;
import modelo.Visualizacion;

import org.apache.commons.lang3.StringEscapeUtils;

import utils.tablemodels.ModeloEditorEstructuras;

/**
 * Builds standalone HTML pages for a schema or a single structure, writes them under the working
 * directory with "/" separators, and opens them with the system's default program.
 */
public class HTMLUtils {

    /**
     * Genera un fichero en html con la definicion del esquema.
     * 
     * @param esquema
     *            El esquema que se desea mostrar.
     */
    public static void generarEsquemaHTML(Esquema esquema) {
        // Page order is head, style, schema name, rule, description, then one block per structure;
        // ids with no matching structure are skipped without output.
        StringBuffer buffer = new StringBuffer();
        String inicio = generarInicio();
        buffer.append(inicio);
        String estilo = generarEstilo();
        buffer.append(estilo);
        String cabeceraInicio = generarInicioCabecera();
        buffer.append(cabeceraInicio);
        String cabecera = generarEncabezado(esquema.getNombre(), 1);
        buffer.append(cabecera);
        buffer.append(lineaHorizontal());
        String descripcionEsquema = generarDescripcion(esquema.getDescripcion());
        buffer.append(descripcionEsquema);
        String cabeceraFin = generarFinCabecera();
        buffer.append(cabeceraFin);
        buffer.append(generarInicioCuerpo());
        ManagerEstructuras managerEstructuras = ManagerEstructuras.getInstance();
        ManagerPresentaciones managerPresentaciones = ManagerPresentaciones
                .getInstance();
        Presentacion presentacion = managerPresentaciones.buscarPorId(esquema
                .getIdPresentacion());
		// Si no existe cogemos la de default
		if (presentacion == null)
			presentacion = managerPresentaciones.getPresentacionDefault();
        for (String id : esquema.getIdEstructuras()) {
            Estructura estructura = managerEstructuras.getEstructurasID().get(
                    id);
            if (estructura != null) {
                buffer.append(generarEncabezado(estructura.getNombre(), 2));
                buffer.append(lineaHorizontal());
                buffer.append(generarDescripcion(estructura.getDescripcion()));
                // The structure's lines are refreshed before the table model and visualization are
                // built from it.
                estructura.actualizarLineas();
                ModeloEditorEstructuras modeloTabla = new ModeloEditorEstructuras(
                        presentacion, estructura);
                // This table never has a selected row, so generarTabla uses each renderer's
                // foreground and never looks up a selected-row color.
                JTable jtable = new JTable(modeloTabla);
                Visualizacion visualizacion = new Visualizacion();
                visualizacion.setEstructura(estructura);
                visualizacion.setPresentacion(presentacion);
                String codigoTabla = generarTabla(jtable, visualizacion);
                buffer.append(codigoTabla);
            }
        }
        buffer.append(generarFinCuerpo());

        // Writing and launching both look the area up again, so the schema's area id must resolve
        // to an existing area.
        if (generarFicheroEsquema(esquema, buffer)) {
            lanzarFicheroEsquema(esquema);
        }
    }

    /**
     * Genera un fichero en html con el nombre de la estructura.
     * 
     * 
     * @param visualizacion
     *            Objeto que contiene la presentacion y la estructura que se
     *            quiere mostrar.
     * @param table
     *            JTable que contiene la estructura.
     */
    public static void generarHTMLEstructura(Visualizacion visualizacion,
            JTable table) {
        // Unlike the schema page, the description goes in the body and the document ends with
        // </html>; the caller's table selection decides which row is highlighted.
        StringBuffer buffer = new StringBuffer();
        // Genera los datos introductorios para el html.
        String inicio = generarInicio();
        buffer.append(inicio);
        // Genera el estilo css
        String estilo = generarEstilo();
        buffer.append(estilo);
        // Iniciar cabecera
        buffer.append(generarInicioCabecera());
        // Genera encabezado
        String cabecera = generarEncabezado(visualizacion.getEstructura()
                .getNombre(), 1);
        buffer.append(cabecera);
        // Finaliza cabecera
        buffer.append(generarFinCabecera());
        buffer.append(generarInicioCuerpo());

        // Genera descripcion de la estructura
        String descripcion = generarDescripcion(visualizacion.getEstructura()
                .getDescripcion());
        buffer.append(descripcion);

        // Genera tabla de la estructura.
        String tabla = generarTabla(table, visualizacion);
        buffer.append(tabla);
        buffer.append(generarFinCuerpo());

        // Finaliza documento html.
        String fin = generarFin();
        buffer.append(fin);

        // Genera el fichero y, si se ha escrito, lo lanza.
        if (generarFicheroEstructura(visualizacion.getEstructura().getNombre(),
                buffer)) {
            lanzarFicheroEstructura(visualizacion.getEstructura().getNombre());
        }
    }

    /**
     * Mostrar el fichero utilizando el programa defecto ofrecido por el SO.
     * 
     * @param nombre
     *            Nombre del fichero
     */
    private static void lanzarFicheroEstructura(String nombre) {
        // Must match the path built in generarFicheroEstructura; the name is used as given, so
        // exporting the same structure twice overwrites the earlier file.
        String ruta = System.getProperty("user.dir") + "/EstructuraHTML/"
                + nombre + ".html";
        File fichero = new File(ruta);
        // When the file is absent nothing is opened. A failed write is reported where it happens
        // and does not get here.
        if (fichero.isFile()) {

            if (Desktop.isDesktopSupported()) {
                Desktop desktop = Desktop.getDesktop();
                try {
                    desktop.open(fichero);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } else {
                JOptionPane
                        .showMessageDialog(
                                null,
                                "No es posible mostrar el manual de usuario en esta m\u00e1quina.");
            }

        }
    }

    /**
     * Mostrar el fichero utilizando el programa defecto ofrecido por el SO.
     * 
     * @param esquema
     *            El esquema que se desea mostrar.
     */
    private static void lanzarFicheroEsquema(Esquema esquema) {
        ManagerAreas managerAreas = ManagerAreas.getInstance();
        // obtenerAreaPorID must return an area; a null result makes getNombre throw a
        // NullPointerException here.
        Area area = managerAreas.obtenerAreaPorID(esquema.getIdArea());
        String ruta = System.getProperty("user.dir") + "/Esquemas/"
                + area.getNombre() + "/" + esquema.getNombre() + ".html";
        File fichero = new File(ruta);
        if (fichero.isFile()) {

            if (Desktop.isDesktopSupported()) {
                Desktop desktop = Desktop.getDesktop();
                try {
                    desktop.open(fichero);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } else {
                JOptionPane
                        .showMessageDialog(
                                null,
                                "No es posible mostrar el manual de usuario en esta m\u00e1quina.");
            }

        }
    }

    /**
     * Genera el fichero con el contenido puesto.
     * 
     * @param esquema
     *            Esquema del que se genera el fichero.
     * @param buffer
     *            que contiene el contenido en html.
     */
    private static boolean generarFicheroEsquema(Esquema esquema,
            StringBuffer buffer) {
        ManagerAreas managerAreas = ManagerAreas.getInstance();
        Area area = managerAreas.obtenerAreaPorID(esquema.getIdArea());
        // One folder per area name; this path must stay identical to the one opened in
        // lanzarFicheroEsquema.
        String direccion = System.getProperty("user.dir") + "/Esquemas/"
                + area.getNombre() + "/";
        File ruta = new File(direccion);
        File fichero = null;
        // mkdirs creates every missing parent; its result is ignored, so a failure only shows up
        // when FileWriter throws below.
        if (!ruta.exists()) {
            ruta.mkdirs();
        }

        fichero = new File(direccion + esquema.getNombre() + ".html");
        // FileWriter truncates an existing file and writes with the platform default encoding.
        // The file is closed when the write ends, also when it fails.
        try (BufferedWriter out = new BufferedWriter(new FileWriter(fichero))) {
            out.write(buffer.toString());
            return true;
        } catch (Exception e) {
            // The error is shown and false tells the caller not to open an older file at that
            // path.
            System.err.println("Error: " + e.getMessage());
            mostrarErrorGeneracion();
            return false;
        }
    }

    /**
     * Genera el fichero con el contenido puesto.
     * 
     * @param nombre
     *            Nombre de la estructura.
     * @param buffer
     *            Contenido del fichero.
     */
    private static boolean generarFicheroEstructura(String nombre,
            StringBuffer buffer) {
        String direccion = System.getProperty("user.dir")
                + "/EstructuraHTML/";
        File ruta = new File(direccion);
        File fichero = null;
        if (!ruta.exists()) {
            ruta.mkdirs();
        }

        fichero = new File(direccion + nombre + ".html");
        try (BufferedWriter out = new BufferedWriter(new FileWriter(fichero))) {
            out.write(buffer.toString());
            return true;
        } catch (Exception e) {
            // As for the schema: shown, and the caller opens nothing.
            System.err.println("Error: " + e.getMessage());
            mostrarErrorGeneracion();
            return false;
        }
    }

    private static void mostrarErrorGeneracion() {
        JOptionPane.showMessageDialog(null,
                "No se pudo completar la generaci\u00f3n del fichero.\nAseg\u00farese de no tener el fichero abierto con ning\u00fan otro programa.",
                "Error de generaci\u00f3n", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Genera el texto en HTML que contiene la tabla.
     * 
     * @param table
     *            JTable que contiene la estructura
     * @param visualizacion
     *            Objeto que contiene la presentacion y la estructura que se
     *            esta editando
     * @return tabla en html.
     */
    private static String generarTabla(JTable table, Visualizacion visualizacion) {
        Color colorFilaSeleccionada = Color.BLACK;
        // The selected-row color is looked up once, outside the loops; with no selection, black is
        // kept but never used.
        if (table.getSelectedRow() > -1) {
            colorFilaSeleccionada = buscarColorFilaSeleccionada(visualizacion,
                    table.getSelectedRow());
        }

        StringBuffer sb = new StringBuffer();

        // Encabezado tabla
        sb.append("<p><b>" + StringEscapeUtils.escapeHtml4("Estructura:")
                + "</b></p>");
        sb.append("<table  class=\"Estructura\">\n");
        sb.append("<tr class=\"Estructura\">\n");
        for (int column = 0; column < table.getModel().getColumnCount(); column++) {
            sb.append("<th class=\"Estructura\">"
                    + table.getModel().getColumnName(column) + "</th>\n");
        }
        sb.append("</tr>\n");

        // Bucle para cada fila/columna
        for (int row = 0; row < table.getModel().getRowCount(); row++) {
            sb.append("<tr class=\"Estructura\">\n");
            for (int column = 0; column < table.getModel().getColumnCount(); column++) {
                // getValueAt must not return null, or toString throws. Escaping has to come before
                // mantenerEspacios; in the other order, the inserted &nbsp; and <br /> would show
                // up as visible text.
                String contenido = table.getModel().getValueAt(row, column)
                        .toString();
                // Se escapan los caracteres especiales de html
                contenido = StringEscapeUtils.escapeHtml4(contenido);

                // Hay que mantener espacios y saltos de linea con html.
                contenido = mantenerEspacios(contenido);

                // The renderer is asked only for its font and color; isSelected is passed as
                // false, so it returns the unselected look.
                Component c = table.getCellRenderer(row, column)
                        .getTableCellRendererComponent(table, contenido, false,
                                false, row, column);
                int red = 0;
                int green = 0;
                int blue = 0;
                // Cells in the selected row take the presentation's color instead of the
                // renderer's foreground.
                if (row == table.getSelectedRow()) {
                    // Pintar el color seleccionado es cuando se selecciona la
                    // fila
                    red = colorFilaSeleccionada.getRed();
                    green = colorFilaSeleccionada.getGreen();
                    blue = colorFilaSeleccionada.getBlue();
                } else {
                    red = c.getForeground().getRed();
                    green = c.getForeground().getGreen();
                    blue = c.getForeground().getBlue();
                }

                // The font's point size is written out as pixels.
                int tamanyo = c.getFont().getSize();
                String fuente = c.getFont().getFontName();

                // For size 12, font Dialog and pure red, this gives style="font-size: 12px;
                // font-family: Dialog; color: rgb(255, 0, 0);".
                String estilo = "style=\"font-size: " + tamanyo
                        + "px; font-family: " + fuente + "; color: rgb("
                        + red + ", " + green + ", " + blue + ");\"";
                sb.append("<td class=\"Estructura\" " + estilo + ">"
                        + contenido + "</td>\n");
            }
            sb.append("</tr>\n");
        }
        sb.append("</table>\n");

        return (sb.toString());
    }

    /**
     * Indica el color asociado al objeto teniendo en cuenta la presentacion que
     * se
     * haya seleccionado y la estructura que se esta viendo.
     * 
     * @param visualizacion
     *            Objeto que tiene la definicion de la presentacion y de la
     *            estructura.
     * @param selectedRow
     *            Fila seleccionada.
     * @return Color que le corresponde a la fila seleccionada.
     */
    static Color buscarColorFilaSeleccionada(Visualizacion visualizacion,
            int selectedRow) {
        // selectedRow indexes getLineas directly, so table rows must follow the order of the
        // structure's lines; aspects are read by position, so the list needs at least eight
        // entries.
        Estructura estructura = visualizacion.getEstructura();
        Presentacion presentacion = visualizacion.getPresentacion();
        Linea lineaSeleccionada = estructura.getLineas().get(selectedRow);

        // Classes are compared exactly, so subclasses of these line or component types fall
        // through to black.
        if (lineaSeleccionada.getClass() == SelectorLinea.class) {
            SelectorLinea sl = (SelectorLinea) lineaSeleccionada;
            Selector selector = sl.getSelector();
            // Es el selector con la mayor prioridad
            if (selector.getLineas().get(0).getId().equals(sl.getId())) {
                // Index 5 for the selector's first line, index 6 for any other line of that
                // selector.
                return new Color(presentacion.getAspectos().get(5).getColor());
            }
            return new Color(presentacion.getAspectos().get(6).getColor());
        } else if (lineaSeleccionada.getClass() == ComponenteLinea.class) {
            ComponenteLinea cl = (ComponenteLinea) lineaSeleccionada;
            Componente componente = cl.getComponente();
            // Elementary components use index 4 when derived, otherwise index 2.
            if (componente.getClass() == ComponenteElemental.class) {
                ComponenteElemental ce = (ComponenteElemental) componente;
                if (ce.getDerivada()) {
                    return new Color(presentacion.getAspectos().get(4)
                            .getColor());
                }
                return new Color(presentacion.getAspectos().get(2).getColor());
            } else if (componente.getClass() == ComponenteCompuesta.class) {
                ComponenteCompuesta cc = (ComponenteCompuesta) componente;
                // The header line of a compound uses 0 for a root, 1 when not derived, 3 when
                // derived under a non-derived parent, and 4 when both are derived.
                if (cl.getId().equals(cc.getCabecera().getId())) {
                    if (cc.getParent() == null) {
                        return new Color(presentacion.getAspectos().get(0)
                                .getColor());
                    } else if (!cc.getDerivada()) {
                        return new Color(presentacion.getAspectos().get(1)
                                .getColor());
                    } else {
                        if (!cc.getParent().getDerivada()) {
                            return new Color(presentacion.getAspectos().get(3)
                                    .getColor());
                        } else {
                            return new Color(presentacion.getAspectos().get(4)
                                    .getColor());
                        }
                    }
                } else if (cl.getId().equals(cc.getSimbolosFin().getId())
                        || cl.getId().equals(cc.getSimbolosInicio().getId())) {
                    // Start and end symbol lines use index 7; any other line of a compound gets
                    // black.
                    return new Color(presentacion.getAspectos().get(7)
                            .getColor());
                }

            }
        }

        return Color.BLACK;
    }

    /**
     * Genera el texto de la descripcion en html.
     * 
     * @param descripcion
     *            Texto de la descripcion.
     * @return descripcion en html.
     */
    private static String generarDescripcion(String descripcion) {
        // Null counts as empty, which still produces the heading and one empty row, because
        // splitting an empty string gives one element.
        if (descripcion == null) {
            descripcion = "";
        }
        // Se escapan los caracteres especiales de html
        descripcion = StringEscapeUtils.escapeHtml4(descripcion);
        StringBuffer sb = new StringBuffer();
        sb.append("<p><b>"
                + StringEscapeUtils.escapeHtml4("Descripci\u00f3n:") + "</b></p>");
        // Split after escaping: "a\nb" gives two rows, trailing newlines are dropped, and a "\r"
        // before "\n" stays in the cell. Spaces are not converted here, so runs of spaces collapse
        // in the browser.
        String[] partesDescripcion = descripcion.split("\n");
        sb.append("<table  border=\"0\">\n");
        for (int i = 0; i < partesDescripcion.length; i++) {
            sb.append("<tr><td>" + partesDescripcion[i] + "</td></tr>\n");
        }
        sb.append("</table>");

        // Genera una linea o barra horizontal para separar.
        sb.append(lineaHorizontal() + "\n");

        return sb.toString();
    }

    /**
     * Extrae la configuracion de la estructura html de la tabla y la convierte
     * en un string
     * La configuracion se encuentra en el archivo estiloTabla.css (carpeta de
     * configuracion)
     * 
     * @return estilo en html.
     */
    private static String generarEstilo() {
        // The CSS file is copied line by line into the style tag; if it cannot be read, the error
        // is printed and an empty style block is returned, so the page still renders, unstyled.
        StringBuffer sb = new StringBuffer();
        sb.append("<style type=\"text/css\">\n");
        //Se obtiene el archivo con la informacion de la tabla
        String direccion = System.getProperty("user.dir") + "/configuracion/";
        String filename = "estiloTabla.css";
        File archivo = null;
        FileReader fr = null;
        BufferedReader br = null;

        try {
            archivo = new File(direccion + filename);
            fr = new FileReader(archivo);
            br = new BufferedReader(fr);
            String linea;
            while ((linea = br.readLine()) != null) {
                sb.append(linea + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fr != null) {
                    fr.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        sb.append("</style>\n");
        return sb.toString();
    }

    /**
     * Genera un titulo, para apartar la tabla con el nombre de la estructura,
     * utilizando los tamanos h1, h2, h3.
     * 
     * @param nombre
     *            de la estructura
     * @param tipo
     *            de letra a utilizar, h1, h2, h3.
     * @return encabezado en html.
     */
    private static String generarEncabezado(String nombre, int tipo) {
        StringBuffer sb = new StringBuffer();

        // tipo is not checked; only values 1 to 6 give valid heading tags. The name is escaped.
        sb.append("<p><h" + tipo + ">"
                + StringEscapeUtils.escapeHtml4(nombre) + "</h" + tipo
                + "></p>\n");

        return (sb.toString());
    }

    /**
     * Genera el fin del html.
     * 
     * @return fin del html
     */
    private static String generarFin() {
        // Only the structure page appends this closing tag.
        StringBuffer sb = new StringBuffer();
        sb.append("</html>\n");
        return (sb.toString());
    }

    /**
     * Genera el inicio del html.
     * 
     * @return inicio del html
     */
    private static String generarInicio() {
        StringBuffer sb = new StringBuffer();
        sb.append("<!DOCTYPE html>\n");
        sb.append("<html>\n");
        return (sb.toString());
    }

    /**
     * Utiliza etiquetas HTML para mantener los espacios en blanco y los saltos
     * de linea.
     * 
     * @param origen
     *            Texto de origen.
     * @return texto con los espacios y saltos de linea en html.
     */
    private static String mantenerEspacios(String origen) {
        // Expects text that is already escaped. Example: "a  b\nc" becomes "a&nbsp;&nbsp;b<br
        // />c"; a lone "\r" is left untouched.
        String str = origen.replace(" ", "&nbsp;");
        str = str.replaceAll("(\r\n|\n)", "<br />");
        return str;
    }

    /**
     * @return cadena para iniciar cabecera de un html.
     */
    private static String generarInicioCabecera() {
        StringBuffer sb = new StringBuffer();
        sb.append("<head>\n");
        return sb.toString();
    }

    private static String generarFinCabecera() {
        StringBuffer sb = new StringBuffer();
        sb.append("</head>\n");

        return sb.toString();
    }

    /**
     * @return cadena para iniciar el cuerpo del html.
     */
    private static String generarInicioCuerpo() {
        StringBuffer sb = new StringBuffer();
        sb.append("<body>\n");
        return sb.toString();
    }

    /**
     * @return cadena del fin del cuerpo de un html.
     */
    private static String generarFinCuerpo() {
        StringBuffer sb = new StringBuffer();
        sb.append("</body>\n");
        return sb.toString();
    }

    /**
     * Genera una barra o linea horizontal.
     * 
     * @return Cadena con la barra horizontal
     */
    public static String lineaHorizontal() {
        StringBuffer sb = new StringBuffer();
        String horizontal = "<hr>";
        sb.append(horizontal);
        return sb.toString();
    }
}
