/*
 * Preview area with a title label at the top, a scrollable centred image label in the middle and a
 * small bold footer label at the bottom right. FileListPanel drives it in two ways. For a URL it
 * calls setImage and then setTitle. For a file path it calls showItem, which sets both title and
 * icon. The controller passed to the second constructor is not stored.
 */
package app.ui;

import java.awt.Font;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import fi.soltavo.start.MainController;
import text.StringTable;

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

        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setVerticalAlignment(SwingConstants.BOTTOM);

        imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The click listener is attached to the image label, not to the panel, so only clicks on
        // the image reach it.
        imageLabel.addMouseListener(new ClickAdapter(this));

        imageScroll.setViewportView(imageLabel);
        // Font family comes from string 477; the label uses bold at size 10.
        footerLabel.setFont(new Font(StringTable.get(477), Font.BOLD, 10));
        footerLabel.setText(StringTable.get(484));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        // In the last sequential group, a container gap of at least 280 pushes the footer to the
        // trailing edge.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(
                        layout.createParallelGroup(GroupLayout.LEADING).add(
                                layout.createSequentialGroup().addContainerGap().add(imageScroll, GroupLayout.DEFAULT_SIZE, 376,
                                        Short.MAX_VALUE)).add(titleLabel, GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE).add(
                                        GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap(
                                                280, Short.MAX_VALUE).add(
                                                        footerLabel))).addContainerGap()));

        // The title keeps a fixed height of 25, and the image scroll pane takes all extra height,
        // from a default of 238.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(
                        titleLabel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(imageScroll, GroupLayout.DEFAULT_SIZE,
                        238, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(footerLabel).addContainerGap()));
    }

    public final void setImage(URL imageUrl) {
        imageLabel.setIcon(new ImageIcon(imageUrl));
    }

    public final void showItem(String itemPath) {
        titleLabel.setText(itemPath);
        // ImageIcon reads the file named by the string, so the title shows the same path that was
        // loaded.
        imageLabel.setIcon(new ImageIcon(itemPath));
    }

    public final void setTitle(String newTitle) {
        titleLabel.setText(newTitle);
    }
}
