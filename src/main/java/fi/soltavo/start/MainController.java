package fi.soltavo.start;

import app.ui.FileListPanel;
import app.ui.PreviewPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import javax.swing.JPanel;

import text.StringTable;

/**
 * Puts both panels into the owner's content pane, fills the file list and keeps it refreshed. The
 * mode is chosen by matching the container name to the PCClient or WebApp class name.
 */
public final class MainController {
    /**
     * The owner of the instance of this class, i.e. either PCClient or
     * WebApp.
     */
    private Object owner;

    /**
     * The card layout instance.
     */
    private CardLayout cardLayout;

    /**
     * The content pane that holds the panels.
     */
    private Container container;

    /**
     * The instance of the browser panel.
     */
    private FileListPanel browser;

    /**
     * The instance of the preview panel.
     */
    private PreviewPanel preview;

    /**
     * Never cleared in this class, so RefreshThread loops for as long as the process lives.
     */
    private boolean running = true;

    /**
     * Constructor
     * 
     * @param appOwner
     *            Owner instance (i.e. PCClient or WebApp)
     * @param contentPane
     *            A reference to the content pane for the application.
     */
    public MainController(Object appOwner, Container contentPane) {
        owner = appOwner;
        container = contentPane;
        setup();
    }

    /**
     * Method that constructs the MainController instance. This method creates
     * the sub panels, adds them to the container, loads the file list and
     * starts the periodic refresh.
     * 
     */
    private void setup() {
        // Initialize the card layout instance.
        cardLayout = new CardLayout();

        // Create a panel with the card layout instance.
        new JPanel(cardLayout);

        // Set the container as visible.
        container.setVisible(true);
        // The panels are added with constraint strings from StringTable, which must be valid
        // BorderLayout positions.
        container.setLayout(new BorderLayout());

        // Now initialize the sub panels and add them to the parent
        // container.

        // Construct the browser panel instance.
        browser = new FileListPanel(this);

        // Construct the preview panel instance.
        preview = new PreviewPanel(this);

        /**
         * This section adds the panels to the container.
         */
        container.add(browser, StringTable.get(56));
        container.add(preview, StringTable.get(61));

        // Change the main panel to visible.
        container.setVisible(true);

        // Fills the list once before the timer thread starts, so the first content does not wait a
        // minute.
        this.refreshList();

        new RefreshThread(this).start();
    }

    public final Container getContainer() {
        return container;
    }

    public final Object getOwner() {
        return owner;
    }

    /**
     * Synchronized so the initial refresh and RefreshThread's calls do not interleave on the
     * model.
     */
    public final synchronized void refreshList() {
        try {
            // A container with no name makes getName return null, and the outer catch then prints
            // the exception.
            if (getContainer().getName().equals(PCClient.class.getName())) {

                // First get the directory that contains the pictures.
                final File dir = new File(System
                        .getProperty(StringTable.get(68)));
                dir.list();

                // dir.list returns null when the directory is missing or unreadable. The loop
                // below then throws, and the outer catch leaves the list as it was.
                System.out.println(StringTable.get(77)
                        + dir.toString());

                // Build an array of files that have the picture
                // extensions.
                final String[] files = dir.list(new ExtensionFilter(this));

                // Log the files that were found.
                for (int i = 0; i < files.length; i++) {
                    System.out.println(StringTable
                            .get(92) + files[i]);
                }

                // Once the list has entries, only unseen names are appended, so checked flags and
                // the selection survive. Entries for files that have gone are never removed.
                if (browser.getModel().getSize() > 0) {
                    for (int i = 0; i < files.length; i++) {
                        if (!browser.getModel().getItems().contains(files[i])) {
                            browser.getModel().addItem(files[i], Boolean.FALSE);
                        }
                    }
                } else {
                    // First fill: every file starts unchecked, and selecting row 0 fires the
                    // listener, which previews the first file and checks it.
                    for (int i = 0; i < files.length; i++) {
                        System.out.println(StringTable
                                .get(109) + files[i]);
                        browser.getModel().addItem(files[i], Boolean.FALSE);
                    }

                    if (files.length > 0) {
                        browser.getList().setSelectedIndex(0);
                    }
                }
            } else {
                // Web mode reads a plain-text listing from a URL in StringTable, one name per
                // line.
                if (getContainer().getName().equals(WebApp.class.getName())) {
                    try {
                        final URL listingUrl = new URL(
                                StringTable.get(120));
                        final URLConnection connection = listingUrl.openConnection();
                        final DataInputStream dis = new DataInputStream(
                                connection.getInputStream());
                        final Vector files = new Vector();
                        String line;
                        try {
                            while ((line = dis.readLine()) != null) {
                                String name;
                                // The match uses the trimmed, lowercased line, but the original line
                                // is stored, so its case and spacing reach the URL.
                                if ((name = line.trim().toLowerCase())
                                        .endsWith(StringTable.get(163))
                                        || name.endsWith(StringTable.get(169))
                                        || name.endsWith(StringTable.get(174))
                                        || name.endsWith(StringTable.get(179))
                                        || name.endsWith(StringTable.get(184))) {
                                    files.addElement(line);
                                }
                            }
                        } finally {
                            dis.close();
                        }

                        // Same merge rule as the local branch: only names not yet listed are
                        // added.
                        if (browser.getModel().getSize() > 0) {
                            for (int i = 0; i < files.size(); i++) {
                                if (!browser.getModel().getItems().contains(
                                        files.elementAt(i).toString())) {
                                    browser.getModel().addItem(
                                            files.elementAt(i).toString(),
                                            Boolean.FALSE);
                                }
                            }
                        } else {
                            for (int i = 0; i < files.size(); i++) {
                                System.out.println(StringTable.get(109)
                                        + files.elementAt(i).toString());
                                browser.getModel().addItem(
                                        files.elementAt(i).toString(),
                                        Boolean.FALSE);
                            }
                            if (files.size() > 0) {
                                browser.getList().setSelectedIndex(0);
                            }
                        }
                    } catch (MalformedURLException mre) {
                        // Caught ahead of IOException, its superclass. The reverse order does not
                        // compile.
                        System.out.println(StringTable.get(189) + mre);
                    } catch (IOException ioe) {
                        System.out.println(StringTable.get(213) + ioe);
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure stops the refresh where it occurred, and items already added stay
            // in the list.
            e.printStackTrace();
        }
    }

    /**
     * Gets the preview panel reference.
     * 
     * @return Preview panel reference
     */
    public final PreviewPanel getPreview() {
        return preview;
    }

    /**
     * Static accessor polled by RefreshThread.
     */
    static final boolean isRunning(MainController controller) {
        return controller.running;
    }
}
