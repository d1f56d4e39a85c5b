// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer), a PDF renderer that
// needs native code: a plain, empty view. The app hands it a downloaded document with
// fromBytes(bytes).load(); the stand-in renders nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PDFView extends RelativeLayout {

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator();
    }

    public class Configurator {
        public void load() {
        }
    }
}
