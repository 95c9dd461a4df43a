package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewLabels {

    // Appends the RecyclerView's exception label and returns the builder's text.
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder stbull) {
        // Mutates the given builder; the result also keeps any text already in it.
        stbull.append(recyclerView.exceptionLabel());
        return stbull.toString();
    }
}
