/*
 * Runs the WebApp applet with an AppletStub whose code base and document base are both the root of
 * a local HTTP server. That server answers each path from the served map and returns 404 for
 * anything else. A fresh server starts before each test and is stopped after it. Each test fills
 * the map first, then calls init on the event thread.
 */
package fi.soltavo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model.CheckableListModel;
import app.ui.FileListPanel;
import app.ui.PreviewPanel;

import com.sun.net.httpserver.HttpServer;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The applet with the host's part played by an AppletStub, and the web server by one on loopback
 * that serves the listing the StringTable names.
 */
public class WebAppTest {

    /**
     * Keys are request paths without the leading slash. The map belongs to this test instance, so
     * each test starts empty.
     */
    private final Map<String, byte[]> served = new HashMap<>();

    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // The port is fixed, so binding fails if it is already in use; a backlog of 0 selects the
        // system default.
        server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", exchange -> {
            byte[] body = served.get(exchange.getRequestURI().getPath().substring(1));
            // A length of -1 sends no body, so a missing path gives an empty 404 response.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    @After
    public void stop() {
        // A delay of zero stops the server at once and frees the port for the next test.
        server.stop(0);
    }

    private void picture(String name) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Every picture is PNG-encoded whatever its extension; "bluee.GIF" has nine characters, so
        // it is 90 pixels wide.
        ImageIO.write(new BufferedImage(name.length() * 10, 8, BufferedImage.TYPE_INT_RGB), "png", bytes);
        served.put(name, bytes.toByteArray());
    }

    private WebApp start() throws Exception {
        WebApp app = new WebApp();
        app.setStub(new AppletStub() {
            public boolean isActive() {
                return true;
            }

            public URL getDocumentBase() {
                return getCodeBase();
            }

            public URL getCodeBase() {
                try {
                    return new URL("http://localhost:8080/");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            public String getParameter(String name) {
                return null;
            }

            public AppletContext getAppletContext() {
                return null;
            }

            public void appletResize(int width, int height) {
            }
        });
        // init runs on the event thread and finishes before the test looks at the content pane.
        EventQueue.invokeAndWait(app::init);
        return app;
    }

    @Test
    public void listsThePicturesOfTheListingAndPreviewsTheFirstFromTheCodeBase() throws Exception {
        // The listing is expected to keep its line order, drop notes.txt and keep the leading
        // space of " tall.jpg".
        served.put("pictures.txt", "red.png\nnotes.txt\nbluee.GIF\n tall.jpg\n".getBytes("UTF-8"));
        picture("red.png");
        picture("bluee.GIF");
        picture("tall.jpg");

        WebApp app = start();
        FileListPanel list = (FileListPanel) app.getContentPane().getComponent(0);
        CheckableListModel model = list.getModel();

        assertEquals(Arrays.asList("red.png", "bluee.GIF", " tall.jpg"), model.getItems());
        assertEquals(0, list.getList().getSelectedIndex());
        DesktopViewerTest.assertPreviewShows((PreviewPanel) app.getContentPane().getComponent(1), "red.png");
    }

    @Test
    public void anUnreadableListingIsReportedAndLeavesTheListEmpty() throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Captures console output during start, and the finally block restores System.out even if
        // start throws.
        System.setOut(new PrintStream(printed, true));
        WebApp app;
        try {
            app = start();
        } finally {
            System.setOut(console);
        }

        assertEquals(0, ((FileListPanel) app.getContentPane().getComponent(0)).getModel().getSize());
        // Nothing is served, so the listing request gets a 404. Java's HttpURLConnection reports
        // that as FileNotFoundException when the body is read.
        assertTrue(printed.toString().contains("Cannot read the listing: java.io.FileNotFoundException"));
    }
}
