/*
 * One Comparator class serves six orderings, chosen by the int given at construction. Layout
 * nodes, pairs and s7 items are passed to static compare methods elsewhere, while the last three
 * cases compare in place. Each case casts both arguments, so a selector used with the wrong
 * element type throws ClassCastException on the first compare.
 */
package androidx.compose.ui.node;

import sorting.SortItem;
import sorting.SortKey;

import androidx.compose.ui.text.android.LayoutIntrinsics_androidKt;

import com.applovin.impl.r7;
import com.applovin.impl.s7;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

import kotlin.Pair;

import storage.AdBaseHolder;

public final class c1be4xt04OPwGrSUP implements Comparator {
    public final int ZtRg8uFMeAv4b;

    public c1be4xt04OPwGrSUP(int i) {
        this.ZtRg8uFMeAv4b = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.ZtRg8uFMeAv4b) {
            case 0:
                return LayoutNode.da21XNSEkg5c((LayoutNode) obj, (LayoutNode) obj2);
            case 1:
                return LayoutIntrinsics_androidKt.da21XNSEkg5c((Pair) obj, (Pair) obj2);
            case 2:
                return r7.da21XNSEkg5c((s7) obj, (s7) obj2);
            case 3:
                // Both items are cast to SortKey and ordered ascending by their key field's
                // compareTo. An item that is not a SortKey fails the cast.
                SortItem sortItem = (SortItem) obj;
                SortItem sortItem2 = (SortItem) obj2;
                return ((SortKey) sortItem).key.compareTo(((SortKey) sortItem2).key);
            // Compares only the first fileNamePrefixLength characters of each name, so names that
            // share that prefix compare equal. A name shorter than that length makes substring
            // throw StringIndexOutOfBoundsException.
            case 4:
                File file = (File) obj;
                File file2 = (File) obj2;
                Charset charset = AdBaseHolder.charset;
                String name = file.getName();
                int length = AdBaseHolder.fileNamePrefixLength;
                return name.substring(0, length).compareTo(file2.getName().substring(0, length));
            default:
                // Any other selector sorts files by full name in descending order, because the
                // second name is compared against the first; for example "b" sorts before "a".
                File file3 = (File) obj;
                File file4 = (File) obj2;
                Charset charset2 = AdBaseHolder.charset;
                return file4.getName().compareTo(file3.getName());
        }
    }
}
