package utils.listeners;

import controlador.EditorEstructurasController;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the key codes currently held, so Ctrl combinations can be detected across separate
 * keyPressed events.
 */
public class MultiKeyPressListenerEditorEstructuras implements KeyListener {

    private final Set<Integer> pressed;

    public MultiKeyPressListenerEditorEstructuras() {
	pressed = new HashSet<>();
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
	// Keys stay in the set until keyReleased removes them, or until a shortcut that opens a dialog
	// or window clears it below. The first matching branch wins, so if several letters are held,
	// only the earliest one in this chain fires.
	pressed.add(e.getKeyCode());
	EditorEstructurasController controller = EditorEstructurasController.getInstance();
	if (pressed.contains(KeyEvent.VK_CONTROL)) {
	    if (pressed.contains(KeyEvent.VK_LEFT)) {
		controller.getView().getDecp092button().doClick();
	    } else if (pressed.contains(KeyEvent.VK_UP)) {
		controller.getView().getDecp081button().doClick();
		// The up, right and down shortcuts also shift the selected cell by the offsets passed,
		// after the click.
		controller.desplazarCeldaSeleccionada(1, 0);
	    } else if (pressed.contains(KeyEvent.VK_RIGHT)) {
		controller.getView().getDecp091button().doClick();
		controller.desplazarCeldaSeleccionada(0, -1);
	    } else if (pressed.contains(KeyEvent.VK_DOWN)) {
		controller.getView().getDecp082button().doClick();
		controller.desplazarCeldaSeleccionada(-1, 0);
	    } else if (pressed.contains(KeyEvent.VK_T)) {
		controller.getView().getDecp02button().doClick();
	    } else if (pressed.contains(KeyEvent.VK_C)) {
		controller.getView().getDecp03button().doClick();
	    } else if (pressed.contains(KeyEvent.VK_I)) {
		controller.getView().getDecp04button().doClick();
	    } else if (pressed.contains(KeyEvent.VK_O)) {
		controller.getView().getDecp05button().doClick();
	    } else if (pressed.contains(KeyEvent.VK_A)) {
		controller.getView().getDecp06button().doClick();
	    } else if (pressed.contains(KeyEvent.VK_E)) {
		controller.getView().getDecp07button().doClick();
	    } else if (pressed.contains(KeyEvent.VK_D)) {
		// The held set is emptied before this and every action that opens a dialog or window,
		// since their key releases go to that window. Ctrl must be pressed again before another
		// shortcut can fire.
		pressed.clear();
		controller.getView().getDecp10button().doClick();
	    } else if (pressed.contains(KeyEvent.VK_Z)) {
		controller.getView().getDecp11button().doClick();
	    } else if (pressed.contains(KeyEvent.VK_Y)) {
		controller.getView().getDecp12button().doClick();
	    } else if (pressed.contains(KeyEvent.VK_S)) {
		pressed.clear();
		controller.getView().getDecp14button().doClick();
	    } else if (pressed.contains(KeyEvent.VK_N)) {
		pressed.clear();
		controller.getView().getDlae01button().doClick();
	    } else if (pressed.contains(KeyEvent.VK_G)) {
		pressed.clear();
		controller.getView().getDlae05button().doClick();

	    }
	}
    }

    @Override
    public void keyReleased(KeyEvent e) {
	// Removing a code that is not in the set, as after the clear above, does nothing.
	pressed.remove(e.getKeyCode());
    }
}
