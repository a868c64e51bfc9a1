/*
 * Checks the desktop viewer against real picture files written into the working folder before each
 * test. The first test starts the whole client through AppLauncher and reads the list and preview
 * back from PCClient's content pane. The second test builds a MainController on a bare panel, adds
 * pictures, and checks that refreshing, both by direct call and by the background RefreshThread,
 * appends them without losing order, selection or flags. Every Swing call and check that changes
 * state goes through EventQueue.invokeAndWait, so it has finished before the assertions run.
 */
package fi.soltavo.start;

import static org.junit.Assert.assertEquals;

import app.model.CheckableListModel;
import app.ui.FileListPanel;
import app.ui.PreviewPanel;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Before;
import org.junit.Test;

/**
 * The desktop viewer in the folder it is started in (Maven starts the tests in target/pictures).
 */
public class DesktopViewerTest {

    /**
     * The tests read and write every picture in this folder, and the viewer under test is expected
     * to list the same folder.
     */
    private final File dir = new File(System.getProperty("user.dir"));

    @Before
    public void writePictures() throws IOException {
        // Empties the folder first so that dd.PNG and ee.gif from an earlier run can't appear in
        // the list. listFiles returns null if the folder is missing, so the folder must already
        // exist.
        for (File file : dir.listFiles()) {
            file.delete();
        }
        // Each picture is as wide as its name is long, times ten, so the preview tells which it shows.
        picture("a.png", "png");
        picture("B.JPG", "jpg");
        picture("cc.gif", "gif");
        // A file that is not a picture; the tests expect it never to reach the list.
        Files.writeString(new File(dir, "notes.txt").toPath(), "not a picture");
    }

    private void picture(String name, String format) throws IOException {
        // For example, "cc.gif" has six characters, so its picture is 60 by 8 pixels. TYPE_INT_RGB
        // has no alpha channel, so the same image can also be written as JPEG.
        ImageIO.write(new BufferedImage(name.length() * 10, 8, BufferedImage.TYPE_INT_RGB), format, new File(dir, name));
    }

    /**
     * Expects the preview's second component to be a label holding the name, and its first
     * component to be a scroll pane whose view holds the image. The name is trimmed before its
     * length is taken, so a listed " tall.jpg" is expected to be 80 pixels wide. WebAppTest reuses
     * this check.
     */
    static void assertPreviewShows(PreviewPanel preview, String name) {
        assertEquals(name, ((JLabel) preview.getComponent(1)).getText());
        JLabel image = (JLabel) ((JScrollPane) preview.getComponent(0)).getViewport().getView();
        assertEquals(name.trim().length() * 10, ((ImageIcon) image.getIcon()).getIconWidth());
    }

    @Test
    public void listsThePicturesOfTheWorkingFolderAndPreviewsTheFirst() throws Exception {
        EventQueue.invokeAndWait(new AppLauncher());
        Container pane = PCClient.getInstance().getContentPane();
        FileListPanel list = (FileListPanel) pane.getComponent(0);
        CheckableListModel model = list.getModel();

        // The items are compared as sets because listFiles gives no fixed order. notes.txt is left
        // out, and the uppercase .JPG name is kept.
        assertEquals(new HashSet<>(Arrays.asList("a.png", "B.JPG", "cc.gif")), new HashSet<>(model.getItems()));
        assertEquals(0, list.getList().getSelectedIndex());
        // Labels are numbered from 1. An entry that has been selected is plain, and an entry never
        // selected is wrapped in HTML italics.
        assertEquals("1. " + model.getItem(0), model.getElementAt(0));
        assertEquals("<html><i>2. " + model.getItem(1) + "</i></html>", model.getElementAt(1));
        assertPreviewShows((PreviewPanel) pane.getComponent(1), model.getItem(0));

        // Selecting the third entry should move the preview to it and drop its italics.
        EventQueue.invokeAndWait(() -> list.getList().setSelectedIndex(2));
        assertPreviewShows((PreviewPanel) pane.getComponent(1), model.getItem(2));
        assertEquals("3. " + model.getItem(2), model.getElementAt(2));
    }

    @Test
    public void refreshAppendsNewPicturesAndKeepsFlagsAndSelection() throws Exception {
        // The controller receives a plain panel named with PCClient's class name and null as its
        // first argument. It is expected to put the list at index 0 of this panel.
        JPanel pane = new JPanel();
        pane.setName(PCClient.class.getName());
        // A one-element array lets the lambda assign the controller, because captured locals must
        // be effectively final.
        MainController[] controller = new MainController[1];
        EventQueue.invokeAndWait(() -> controller[0] = new MainController(null, pane));
        FileListPanel list = (FileListPanel) pane.getComponent(0);
        CheckableListModel model = list.getModel();
        EventQueue.invokeAndWait(() -> list.getList().setSelectedIndex(1));
        // Records the order before the refresh so the test can show that the old entries keep
        // their places.
        Object[] before = model.getItems().toArray();

        picture("dd.PNG", "png");
        EventQueue.invokeAndWait(controller[0]::refreshList);
        // A second refresh must not add dd.PNG again; the size stays at 3 + 1 = 4.
        EventQueue.invokeAndWait(controller[0]::refreshList);

        assertEquals(4, model.getSize());
        assertEquals(Arrays.asList(before), model.getItems().subList(0, 3));
        assertEquals("dd.PNG", model.getItem(3));
        assertEquals(1, list.getList().getSelectedIndex());
        assertEquals("1. " + model.getItem(0), model.getElementAt(0));
        assertEquals("2. " + model.getItem(1), model.getElementAt(1));
        assertEquals("<html><i>3. " + model.getItem(2) + "</i></html>", model.getElementAt(2));
        assertEquals("<html><i>4. dd.PNG</i></html>", model.getElementAt(3));

        // The minute's rescan, its wait cut short, changes the list on the event thread.
        BlockingQueue<Boolean> onEventThread = new LinkedBlockingQueue<>();
        // Records, for each insertion, whether it arrived on the event dispatch thread.
        model.addListDataListener(new ListDataListener() {
            public void intervalAdded(ListDataEvent e) {
                onEventThread.add(EventQueue.isDispatchThread());
            }

            public void intervalRemoved(ListDataEvent e) {
            }

            public void contentsChanged(ListDataEvent e) {
            }
        });
        picture("ee.gif", "gif");
        // Finds this controller's RefreshThread among all live threads and interrupts it. The test
        // can read the thread's controller field because it is in the same package.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof RefreshThread && ((RefreshThread) thread).controller == controller[0]) {
                thread.interrupt();
            }
        }
        // poll waits up to ten seconds and returns null if no insertion arrives, which fails this
        // check.
        assertEquals(Boolean.TRUE, onEventThread.poll(10, TimeUnit.SECONDS));
        assertEquals("ee.gif", model.getItem(4));
    }
}
