package us.dalralix.topheads;

//possible actions when right-clicking a sign
public enum SignAction {
    /**
     * Set per player by /th add or /th del, then read by SignListener.
     */
    ADD, REMOVE
}
