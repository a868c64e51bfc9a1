/*
 * Run on the event thread by PCClient.main; it creates the main window, stores it as the shared
 * instance and shows it.
 */
package fi.soltavo.start;

final class AppLauncher implements Runnable {

    AppLauncher() {
    }

    public final void run() {
        PCClient.setInstance(new PCClient());
        PCClient.getInstance().setVisible(true);
    }
}
