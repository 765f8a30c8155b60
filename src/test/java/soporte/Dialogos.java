package soporte;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the modal dialogs the program opens, from a second thread, as a user would.
 */
public final class Dialogos {

	/** Raised by cancelar: a waiting thread of an older turn stops without answering. */
	private static volatile int turno = 0;

	private Dialogos() {
	}

	/** Stops every thread still waiting for a dialog. */
	public static void cancelar() {
		turno++;
	}

	/** Answers the next message or question with the given option (JOptionPane.OK_OPTION...). */
	public static CompletableFuture<String> responder(int opcion) {
		return responder(opcion, null);
	}

	/** As responder, with the value an input dialog returns (for example the chosen area). */
	public static CompletableFuture<String> responder(final int opcion, final Object entrada) {
		final CompletableFuture<String> mensaje = new CompletableFuture<String>();
		esperar(new Consumer<JDialog>() {
			@Override
			public void accept(JDialog dialogo) {
				JOptionPane pane = buscar(dialogo, JOptionPane.class).get(0);
				mensaje.complete(String.valueOf(pane.getMessage()));
				if (entrada != null) {
					pane.setInputValue(entrada);
				}
				pane.setValue(opcion);
			}
		}, JOptionPane.class, mensaje);
		return mensaje;
	}

	/**
	 * Waits, up to ten seconds, for a showing dialog that holds a component of the given class, and
	 * runs the action on it in the event thread. The future ends with null when none shows.
	 */
	public static void esperar(final Consumer<JDialog> accion, final Class<?> contenido,
			final CompletableFuture<String> fin) {
		final int miTurno = turno;
		Thread hilo = new Thread(new Runnable() {
			@Override
			public void run() {
				long limite = System.currentTimeMillis() + 10000;
				while (System.currentTimeMillis() < limite && miTurno == turno) {
					for (Window w : Window.getWindows()) {
						if (w.isShowing() && w instanceof JDialog && !buscar(w, contenido).isEmpty()) {
							final JDialog dialogo = (JDialog) w;
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									accion.accept(dialogo);
								}
							});
							return;
						}
					}
					dormir(50);
				}
				fin.complete(null);
			}
		});
		hilo.setDaemon(true);
		hilo.start();
	}

	/**
	 * Runs a window's OK: null when the window closes, or the message it shows when it stays open.
	 */
	public static String aceptar(Window ventana, Runnable ok) {
		CompletableFuture<String> aviso = responder(JOptionPane.OK_OPTION);
		ok.run();
		if (ventana.isDisplayable()) {
			return mensaje(aviso);
		}
		cancelar();
		return null;
	}

	/** The message of the dialog the future answered, or null if none showed. */
	public static String mensaje(CompletableFuture<String> futuro) {
		try {
			return futuro.get(15, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The showing window of a class, the newest first. */
	public static <T extends Window> T buscarVentana(Class<T> clase) {
		Window[] ventanas = Window.getWindows();
		for (int i = ventanas.length - 1; i >= 0; i--) {
			if (ventanas[i].isShowing() && clase.isInstance(ventanas[i])) {
				return clase.cast(ventanas[i]);
			}
		}
		throw new AssertionError("No se muestra " + clase.getSimpleName());
	}

	/** The components of a class inside a container, in the order they were added. */
	public static <T> List<T> buscar(Container c, Class<T> clase) {
		List<T> encontrados = new ArrayList<T>();
		for (Component hijo : c.getComponents()) {
			if (clase.isInstance(hijo)) {
				encontrados.add(clase.cast(hijo));
			}
			if (hijo instanceof Container) {
				encontrados.addAll(buscar((Container) hijo, clase));
			}
		}
		return encontrados;
	}

	public static void dormir(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
