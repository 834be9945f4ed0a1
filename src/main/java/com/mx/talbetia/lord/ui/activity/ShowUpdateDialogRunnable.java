/*
 * Calls create() on the owning activity's progressDialog and shows the result, as a Runnable that
 * can be posted to another thread.
 */
package com.mx.talbetia.lord.ui.activity;

class ShowUpdateDialogRunnable implements Runnable {
    final StartupDataThread owner;

    ShowUpdateDialogRunnable(StartupDataThread startupDataThread) {
        this.owner = startupDataThread;
    }

    @Override
    public void run() {
        this.owner.activity.progressDialog.create().show();
    }
}
