/*
 * Ranks null entries below any entry, so empty array slots sort as lowest; otherwise compares by
 * balance.
 */
package us.dalralix.topheads;

import java.util.Comparator;

public class BalanceComparator implements Comparator<UUIDBalance> {
    @Override
    public int compare(UUIDBalance a, UUIDBalance b) {
        if (a == null && b == null) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }
}
