// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer), a PDF renderer that
// needs native code: a plain, empty view. Nothing the app calls on it yet but its XML constructor.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PDFView extends RelativeLayout {

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }
}
