/*
 * Connects PlaceAOrderActivity to its layout. The constructor finds the pdfView view in the source
 * view, requires it to be a PDFView and stores it in the activity's field. unbind later clears
 * that field and drops the target, so the object can be unbound only once.
 */
package com.welvilia.paigongbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joanzapata.pdfview.PDFView;
import com.welvilia.paigongbao.R;

public class PlaceAOrderActivity_ViewBinding implements Unbinder {
  private PlaceAOrderActivity target;

  @UiThread
  public PlaceAOrderActivity_ViewBinding(PlaceAOrderActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceAOrderActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.pdfView = null;
  }
}
