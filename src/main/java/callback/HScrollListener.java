package callback;

import com.mx.talbetia.lord.ui.view.HScrollView;

public abstract interface HScrollListener
{
  public abstract void onScrolled(HScrollView scrollView, int x, int y, int oldX, int oldY);
}
