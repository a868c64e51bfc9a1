package app.ui;

import java.awt.Font;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;

import fi.soltavo.start.MainController;
import text.StringTable;

/**
 * Shows a title, the selected image in a scroll pane, and a footer line.
 */
public final class PreviewPanel extends JPanel {

    private JLabel footerLabel;

    private JScrollPane imageScroll;

    private JLabel imageLabel;

    private JLabel titleLabel;

    public PreviewPanel() {
        super();
        initComponents();
    }

    public PreviewPanel(final MainController mainController) {
        initComponents();
    }

    private void initComponents() {
        titleLabel = new JLabel();
        imageScroll = new JScrollPane();
        imageLabel = new JLabel();
        footerLabel = new JLabel();

        // 0 centres horizontally and 3 aligns to the bottom, so the title sits just above the
        // image.
        titleLabel.setHorizontalAlignment(0);
        titleLabel.setVerticalAlignment(3);

        imageLabel.setHorizontalAlignment(0);
        imageLabel.addMouseListener(new ClickAdapter(this));

        imageScroll.setViewportView(imageLabel);
        // Style 1 is bold, at 10 points.
        footerLabel.setFont(new Font(StringTable.get(477), 1, 10));
        footerLabel.setText(StringTable.get(484));

        GroupLayout basicFLayout = new GroupLayout(this);
        setLayout(basicFLayout);

        // In the footer row, a gap of at least 280 pushes the footer label to the trailing edge.
        basicFLayout.setHorizontalGroup(basicFLayout.createParallelGroup(1).add(basicFLayout.createSequentialGroup().add(
                        basicFLayout.createParallelGroup(1).add(
                                basicFLayout.createSequentialGroup().addContainerGap().add(imageScroll, -1, 376,
                                        32767)).add(titleLabel, -1, 388, 32767).add(
                                        2, basicFLayout.createSequentialGroup().addContainerGap(
                                                280, 32767).add(
                                                        footerLabel))).addContainerGap()));

        basicFLayout.setVerticalGroup(basicFLayout.createParallelGroup(1).add(basicFLayout.createSequentialGroup().add(
                        titleLabel, -2, 25, -2).addPreferredGap(0).add(imageScroll, -1,
                        238, 32767).addPreferredGap(0).add(footerLabel).addContainerGap()));
    }

    /**
     * ImageIcon waits for the image to load, and this is called from the selection handler on the
     * event thread.
     */
    public final void setImage(URL imageUrl) {
        imageLabel.setIcon(new ImageIcon(imageUrl));
    }

    /**
     * Used outside applet mode: the path serves as the title and as the file the image is read
     * from.
     */
    public final void showItem(String itemPath) {
        titleLabel.setText(itemPath);
        imageLabel.setIcon(new ImageIcon(itemPath));
    }

    /**
     * Paired with setImage in applet mode, because setImage leaves the title unchanged.
     */
    public final void setTitle(String newTitle) {
        titleLabel.setText(newTitle);
    }
}
