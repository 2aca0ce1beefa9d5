// Stand-in for the ACProgressFlower library (cc.cloudist.acplibrary), which no registry serves:
// a plain progress dialog showing a spinner and an optional text.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ACProgressFlower extends Dialog {

    ACProgressFlower(Builder b) {
        super(b.context);
        LinearLayout layout = new LinearLayout(b.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The library fades petals toward fadeColor; here it fills the background.
        layout.setBackgroundColor(b.fadeColor);
        layout.addView(new ProgressBar(b.context));
        if (b.text != null) {
            TextView tv = new TextView(b.context);
            tv.setText(b.text);
            // The library lights a petal with themeColor; here it colors the text.
            tv.setTextColor(b.themeColor);
            layout.addView(tv);
        }
        setContentView(layout);
    }

    public static class Builder {
        private final Context context;
        private int themeColor;
        private int fadeColor;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder direction(int direction) {
            return this;
        }

        public Builder themeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder fadeColor(int color) {
            fadeColor = color;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
