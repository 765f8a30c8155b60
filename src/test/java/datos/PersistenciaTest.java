/*
 * Writes each stored kind with its DAO singleton and reads it back, comparing the values that
 * matter: a structure's line texts, a presentation's aspects and finishes, users and groups, and
 * an area with a schema. Each test empties the environment and enters as admin first; the schema
 * test depends on this, since the author id read back must be admin.
 */
package datos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import modelo.Acabado;
import modelo.Area;
import modelo.ComponenteCompuesta;
import modelo.Esquema;
import modelo.Estructura;
import modelo.Grupo;
import modelo.Linea;
import modelo.Presentacion;
import modelo.Usuario;

import soporte.Entorno;

/**
 * Each stored format is written and read back the same.
 */
class PersistenciaTest {

	@BeforeEach
	void primerArranque() {
		Entorno.vaciar();
		Entorno.entrar("admin");
	}

	private static ArrayList<String> textos(Estructura e) {
		// Lines are rebuilt first, so comparing their texts checks names, nesting and flags in one
		// list.
		e.actualizarLineas();
		ArrayList<String> textos = new ArrayList<String>();
		for (Linea l : e.getLineas()) {
			textos.add(l.toString());
		}
		return textos;
	}

	@Test
	void estructuraConElementalYCompuestaSeLeeConLasMismasLineas() {
		Estructura e = new Estructura("Pedido");
		ComponenteCompuesta raiz = e.getRaiz();
		raiz.agregarComponente(0);
		raiz.getComponentes().get(0).setNombre("fecha");
		raiz.getComponentes().get(0).getPropiedades().get(0).setValor("caja");
		raiz.agregarComponente(1);
		raiz.getComponentes().get(1).setNombre("lineas");
		// modificarClase makes the second component compound, which the cast below needs.
		raiz.getComponentes().get(1).modificarClase();
		ComponenteCompuesta lineas = (ComponenteCompuesta) raiz.getComponentes().get(1);
		lineas.agregarComponente(0);
		lineas.getComponentes().get(0).setNombre("articulo");
		// Iteration and optionality are set on lineas, so the lines read back must carry both.
		lineas.modificarIteracion();
		lineas.modificarOpcionalidad();
		EstructuraDAO.getInstance().guardarEstructura(e);

		Estructura leida = EstructuraDAO.getInstance().abrirEstructura(new File("EstructurasXML/Pedido.xml"));
		assertEquals(textos(e), textos(leida));
		assertEquals("caja", leida.getRaiz().getComponentes().get(0).getPropiedades().get(0).getValor());
		// Components read back must point to the structure that was read.
		assertEquals(leida, leida.getRaiz().getComponentes().get(1).getEstructura());
	}

	@Test
	void presentacionConservaAspectosYAcabados() {
		Presentacion p = new Presentacion("informe", Presentacion.PUBLICA);
		// Aspect 2 gets an ARGB color and size 18; finish 1 gets 9.
		p.getAspectos().get(2).setColor(0xFFFF0000);
		p.getAspectos().get(2).setTamanyo(18);
		p.getAcabados().get(1).setValor(9);
		// The folder is created first because the presentation is read back from Presentaciones.
		new File("Presentaciones").mkdirs();
		PresentacionesDAO.getInstance().guardarPresentación(p);

		Presentacion leida = PresentacionesDAO.getInstance().cargarPresentacion(new File("Presentaciones/informe.xml"));
		assertEquals(0xFFFF0000, leida.getAspectos().get(2).getColor());
		assertEquals(18, leida.getAspectos().get(2).getTamanyo());
		ArrayList<Integer> valores = new ArrayList<Integer>();
		for (Acabado a : leida.getAcabados()) {
			valores.add(a.getValor());
		}
		// Finish 0 keeps its starting value 5 and finish 1 reads 9.
		assertEquals(Arrays.asList(5, 9), valores);
	}

	@Test
	void usuariosYGruposSeLeenConSusDatos() throws Exception {
		Usuario u = new Usuario();
		u.setNombreUsuario("ana");
		u.setNombreReal("Ana Ruiz");
		u.setCorreoElectronico("ana@ejemplo.es");
		u.setTipo(1);
		UsuariosDAO.getInstance().guardarUsuarios(new ArrayList<Usuario>(Arrays.asList(u)));
		Usuario leido = UsuariosDAO.getInstance().cargarUsuarios().get(0);
		// The password was never set, so it is expected back as cambiame.
		assertEquals(Arrays.asList(u.getId(), "ana", "Ana Ruiz", "ana@ejemplo.es", 1, "cambiame"),
				Arrays.asList(leido.getId(), leido.getNombreUsuario(), leido.getNombreReal(),
						leido.getCorreoElectronico(), leido.getTipo(), leido.getPassword()));

		Grupo g = new Grupo();
		g.setNombre("ventas");
		g.setDescripcion("Equipo comercial");
		g.getIdsUsuarios().add(u.getId());
		// The users list is set to null, so only the ids are written and read back.
		g.setUsuarios(null);
		GruposDAO.getInstance().guardarGrupos(new ArrayList<Grupo>(Arrays.asList(g)));
		Grupo leidoG = GruposDAO.getInstance().cargarGrupos().get(0);
		assertEquals(Arrays.asList(g.getID(), "ventas", "Equipo comercial", Arrays.asList(u.getId())),
				Arrays.asList(leidoG.getID(), leidoG.getNombre(), leidoG.getDescripcion(), leidoG.getIdsUsuarios()));
	}

	@Test
	void areaConEsquemaSeLeeConElEsquema() throws Exception {
		Area a = new Area("Ventas");
		Esquema esq = new Esquema("Resumen", a.getId());
		esq.setDescripcion("Estructuras del resumen");
		esq.getIdEstructuras().add("id-1");
		esq.setIdPresentacion("p-1");
		a.getEsquemas().add(esq);
		AreasDAO.getInstance().guardarAreas(new ArrayList<Area>(Arrays.asList(a)));

		Esquema leido = AreasDAO.getInstance().cargarAreas().get(0).getEsquemas().get(0);
		// The author admin comes from the user entered in setup, and the creation date must read
		// back equal.
		assertEquals(Arrays.asList("Resumen", a.getId(), "Estructuras del resumen", Arrays.asList("id-1"), "p-1",
				"admin", esq.getFechaCreacion()),
				Arrays.asList(leido.getNombre(), leido.getIdArea(), leido.getDescripcion(), leido.getIdEstructuras(),
						leido.getIdPresentacion(), leido.getIdAutorCreacion(), leido.getFechaCreacion()));
	}
}
