/*
 * Ends the whole program as soon as its window is being closed.
 */
package mmm.mt7.twui.configtool;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class TwConfigToolWindowAdapter extends WindowAdapter {
	//
	// Events
	//

	// public void windowClosing(WindowEvent event)
	public void windowClosing(WindowEvent event) {
		System.exit(0);
	}
}
