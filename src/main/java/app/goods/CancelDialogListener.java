/*
 * Negative-button handler for the reply dialog that ReplyClickListener builds; a click only
 * dismisses that dialog.
 */
package app.goods;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
  final ReplyClickListener parent;
  CancelDialogListener(ReplyClickListener parent) {
    this.parent=parent;

  }
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
