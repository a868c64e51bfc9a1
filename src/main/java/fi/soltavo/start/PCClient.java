/*
 * Desktop entry point. main logs a line and schedules AppLauncher on the event thread, which
 * builds this frame. The constructor gives the frame and its content pane the class name, centres
 * a 700 by 480 window, and then hands the content pane to a new MainController. On a 1920 by 1080
 * screen the frame starts at x 610 and y 300.
 */
package fi.soltavo.start;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;

import javax.swing.JFrame;

import text.StringTable;

public class PCClient extends JFrame {

    public static final void main(String[] args) {
        System.out.println(StringTable.get(445));

        EventQueue.invokeLater(new AppLauncher());
    }

    private static PCClient instance;

    /**
     * Constructor initializes application.
     */
    public PCClient() {
        setTitle(StringTable.get(292));
        setName(getClass().getName());
        // MainController and FileListPanel compare this name to choose the local directory branch.
        getContentPane().setName(getClass().getName());

        // Center the main window on the client.
        setBounds((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth()
                / 2 - 350, (int) Toolkit.getDefaultToolkit().getScreenSize()
                .getHeight()
                / 2 - 240, 700, 480);

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        getContentPane().setSize(1024, 680);
        getContentPane().setPreferredSize(new Dimension(1024, 680));

        // This must stay last, because the controller's setup reads the content pane name to
        // decide how to load the file list.
        new MainController(this, getContentPane());
    }

    /**
     * The assignment's value is returned, so the caller gets the client it just stored.
     */
    static final PCClient setInstance(PCClient client) {
        return instance = client;
    }

    static final PCClient getInstance() {
        return instance;
    }
}
