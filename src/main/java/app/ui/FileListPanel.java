/*
 * Shows the controller's file names in a single-selection JList above a status label, backed by a
 * CheckableListModel. Each finished selection goes through SelectionListener to
 * onSelectionChanged. That method logs the name, loads it into the controller's PreviewPanel and
 * then marks the row checked. The loading branch depends on the container's name.
 */
package app.ui;

import app.model.CheckableListModel;
import fi.soltavo.start.MainController;
import fi.soltavo.start.WebApp;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import text.StringTable;

public final class FileListPanel extends JPanel {

    private CheckableListModel model;

    private MainController controller;

    private JLabel statusLabel;

    private JList fileList;

    private JScrollPane scrollPane;

    public FileListPanel() {
        super();
        layoutComponents();
    }

    /**
     * The model is created before layoutComponents, because that method hands it to the JList.
     */
    public FileListPanel(MainController mainController) {
        controller = mainController;
        model = new CheckableListModel();
        layoutComponents();
    }

    private void layoutComponents() {
        scrollPane = new JScrollPane();
        fileList = new JList();
        statusLabel = new JLabel();

        fileList.setModel(model);
        // With single selection, getSelectedIndex names the one item to preview.
        fileList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        fileList.addListSelectionListener(new SelectionListener(this));
        scrollPane.setViewportView(fileList);
        statusLabel.setText(StringTable.get(3241));
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(
                        layout.createParallelGroup(GroupLayout.LEADING).add(scrollPane, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE).add(
                                statusLabel, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)).addContainerGap()));

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(
                        scrollPane, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(statusLabel).addContainerGap()));
    }

    private void onSelectionChanged(ListSelectionEvent event) {
        // Events fired while the selection is still moving, as during a drag, are skipped, so each
        // finished selection loads the image only once.
        if (!event.getValueIsAdjusting()) {
            int selectedIndex = getList().getSelectedIndex();

            // -1 means nothing is selected, so there is no item to show.
            if (selectedIndex != -1) {
                System.out.println(StringTable.get(3311)
                        + getModel().getItem(selectedIndex));

                // The owners name their content pane after their class, so this test picks the
                // applet branch.
                if (controller.getContainer().getName().equals(
                    WebApp.class.getName())) {
                    try {
                        // In the applet the item name is resolved against the code base, so a name
                        // such as "a.png" loads from the folder the applet came from.
                        controller.getPreview().setImage(
                                new URL(((WebApp) controller.getOwner())
                                        .getCodeBase(), getModel().getItem(
                                        selectedIndex)));
                        controller.getPreview().setTitle(
                                getModel().getItem(selectedIndex));
                    } catch (MalformedURLException exception) {
                        exception.printStackTrace();
                    }
                } else {
                    // Outside the applet the name is passed on as a file path; showItem sets both
                    // title and icon.
                    controller.getPreview().showItem(
                            getModel().getItem(selectedIndex));
                }
                // Marking the row checked makes formatLabel drop the extra wrapping for that item.
                getModel().setChecked(selectedIndex, Boolean.TRUE);
            }
        }
    }

    public final JList getList() {
        return fileList;
    }

    public final CheckableListModel getModel() {
        return model;
    }

    /**
     * Static bridge so that SelectionListener, a separate class, can reach the private handler.
     */
    static final void handleSelectionChanged(FileListPanel listPanel,
            ListSelectionEvent event) {
        listPanel.onSelectionChanged(event);
    }
}
