/*
 * Dialog button handler that closes the dialog and starts ShearPicturesActivity from the owning
 * MyCenterFragment, with the extra "type" set to "Camera".
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class CameraPickClickListener implements DialogInterface.OnClickListener{
    final MyCenterFragment owner;

    CameraPickClickListener(MyCenterFragment owner){
        this.owner=owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // 选择了拍照
        Intent intent = new Intent(owner.context, ShearPicturesActivity.class);
        intent.putExtra("type", "Camera");
        owner.startActivity(intent);
    }
}
