// Stand-in for the server API: a command from a plugin.yml, handed to its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    final String usage;
    CommandExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it did not handle the command, the sender gets the usage line. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args)) {
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
