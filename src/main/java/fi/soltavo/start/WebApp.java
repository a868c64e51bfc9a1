package fi.soltavo.start;

import javax.swing.JApplet;
import javax.swing.JOptionPane;

import text.StringTable;

/**
 * Applet entry point. This class handles starting up the UI.
 */
public class WebApp extends JApplet {

    @Override
    public final void init() {
        System.out.println(StringTable.get(1));
        initUi();
    }

    /**
     * Initializes user interface.
     */
    public final void initUi() {
        try {
            /**
             * Set name of panel to class name so that other classes can
             * distinguish between a WebApp and PCClient.
             */
            setName(getClass().getName());
            // MainController and FileListPanel compare the content pane name with WebApp's class
            // name.
            getContentPane().setName(getClass().getName());

            // A SecurityException thrown while building the controller is shown in a dialog
            // instead of ending init.
            new MainController(this, getContentPane());
        } catch (java.lang.SecurityException se) {
            JOptionPane.showMessageDialog(this, StringTable.get(29) + se.toString());
        }
    }

    /**
     * Empty, so the refresh thread started by the controller keeps running after stop.
     */
    @Override
    public final void stop() {
    }
}
