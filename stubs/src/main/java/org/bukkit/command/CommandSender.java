// Stand-in of the Bukkit server: keeps what it is sent; an op has every permission.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final boolean op;

    public CommandSender(boolean op) { this.op = op; }

    public void sendMessage(String message) { messages.add(message); }

    public void sendMessage(String[] lines) { Collections.addAll(messages, lines); }

    public boolean hasPermission(String name) { return op; }
}
