/*
 * A blank spacer whose width is the screen size divided by partsOfTheScreen and whose height is
 * fixed at 10 pixels; e.g. 1080 over 4 gives 270.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.rennenia.applib.utils.AppUtils;
import com.rennenia.realwhistle.activities.MainActivity;

public class DividerView extends View {
    public DividerView(Context context, MainActivity mainActivity, double partsOfTheScreen) {
        super(context);
        double toWidth = AppUtils.getScreenSize(mainActivity) / partsOfTheScreen;
        this.setLayoutParams(new LinearLayout.LayoutParams((int) toWidth, 10));
    }
}
