package callback;

import com.mx.talbetia.lord.ui.view.VScrollView;

public abstract interface VScrollListener
{
  public abstract void onScrolled(VScrollView scrollView, int x, int y, int oldX, int oldY);
}
