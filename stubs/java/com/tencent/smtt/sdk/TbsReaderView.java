// Stand-in for the Tencent X5 document reader view (a document renderer, not to be had here): a
// plain view. preOpen answers whether the reader takes the file type; openFile shows the file's
// path in place of its pages.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {

    private static final List<String> TYPES = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    public boolean preOpen(String fileType, boolean isShowTips) {
        return TYPES.contains(fileType.toLowerCase());
    }

    /** Takes the file's path as "filePath"; "tempPath" is the reader's scratch directory. */
    public void openFile(Bundle bundle) {
        TextView name = new TextView(getContext());
        name.setText(bundle.getString("filePath"));
        addView(name);
    }
}
