package us.dalralix.topheads;

import java.util.Comparator;

/**
 * Nulls compare below any balance, so a reversed sort pushes empty slots to the end.
 */
public class BalanceComparator implements Comparator<UUIDBalance> {
    @Override
    public int compare(UUIDBalance uuidBalance, UUIDBalance t1) {
        if (uuidBalance == null && t1 == null) return 0;
        if (uuidBalance == null) return -1;
        if (t1 == null) return 1;
        return uuidBalance.compareTo(t1);
    }
}
