/*
 * Handles the /points command for players who hold the PointsPlus.Admin permission or are
 * operators. Depending on the arguments, it shows plugin info or a clickable help list, reloads
 * the config, looks up a player's points, or sets them. Dispatch is first by argument count and
 * then by the first argument. Totals are kept as strings in the plugin config under
 * 'Points.<name>', and a set saves the file straight away. Players with access hear a pling sound
 * on success or a didgeridoo sound on an error, along with a colour-translated message.
 */
package com.elvivio.points.commands;

import com.elvivio.points.PointsPlus;
import com.elvivio.points.libraries.CC;

import java.util.ArrayList;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class PointsCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Fetched once per call through the static reference set in onEnable; the reload branch
        // below never reads this local again, so it does not act on a stale copy.
        FileConfiguration config = PointsPlus.plugin.getConfig();

        // Any sender that is not a player, such as the console, falls to the final else and never
        // reaches the permission check.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            // Either the permission or operator status grants access; a denied player gets an
            // error message but no sound.
            if (p.hasPermission("PointsPlus.Admin") || p.isOp()) {
                // Dispatch is by argument count; with four or more arguments no case matches and
                // the command ends with no reply.
                switch (args.length) {
                    case 0:
                        p.sendMessage(CC.translate("&bPoints+ developed by tallowby, IGN: tallowby01 (Contact discord: Tallowby#0000)"));
                        p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
                        break;
                    case 1:
                        // This switch compares the first argument case-sensitively, so '/points
                        // Help' reports an unknown command, whereas the two- and three-argument
                        // branches use equalsIgnoreCase. Arrow cases do not fall through, so only
                        // one branch runs.
                        switch (args[0]) {
                            case "help" -> {
                                // The header goes out as a plain string, while the entries below
                                // are TextComponents sent through spigot() so their hover text and
                                // click actions reach the client.
                                ArrayList<String> help = new ArrayList<String>();
                                help.add(CC.translate("&3&lPossible Commands:"));

                                TextComponent pointsInfo = new TextComponent(CC.translate("&b/points &7(Gives you the info on the plugin)"));
                                pointsInfo.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate("&fClick to run command!")).create()));
                                // RUN_COMMAND runs /points as soon as it is clicked because it
                                // needs no arguments; the get and set entries use SUGGEST_COMMAND
                                // to place a template in the chat box for the player to fill in.
                                pointsInfo.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/points"));

                                TextComponent pointsGet = new TextComponent(CC.translate("&b/points get [player] &7(Lets you get the amount of points a player has)"));
                                pointsGet.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate("&fClick to run command!")).create()));
                                pointsGet.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/points get [player]"));

                                TextComponent pointsSet = new TextComponent(CC.translate("&b/points set [player] [points] &7(Lets you set the amount of points a player has)"));
                                pointsSet.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate("&fClick to run command!")).create()));
                                pointsSet.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/points set [player] [points]"));

                                ArrayList<TextComponent> helpCommands = new ArrayList<>();

                                helpCommands.add(pointsInfo);
                                helpCommands.add(pointsGet);
                                helpCommands.add(pointsSet);

                                for (String s : help) {
                                    p.sendMessage(s);
                                }

                                for (TextComponent helpCommand : helpCommands) {
                                    p.spigot().sendMessage(helpCommand);
                                }

                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
                            }
                            case "reload" -> {
                                // Re-reads config.yml from disk, so edits made to the file by hand
                                // take effect without a restart.
                                PointsPlus.plugin.reloadConfig();
                                p.sendMessage(CC.translate("&bReloaded configuration file"));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
                            }
                            case "get" -> {
                                p.sendMessage(CC.translate("&c&l[ERROR] &r&7You must specify the player &7(/points get &8&l[player]&r&7)"));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
                            }
                            case "set" -> {
                                p.sendMessage(CC.translate("&c&l[ERROR] &r&7You must specify the player &7(/points set &8&l[player]&r&7 [points])"));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
                            }
                            default -> {
                                p.sendMessage(CC.translate("&c&l[ERROR] &r&7Unknown command. Try /points help"));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
                            }
                        }
                        break;
                    case 2:
                        if (args[0].equalsIgnoreCase("get")) {
                            // getPlayer only resolves online players, so an offline player with a
                            // stored total still gets 'could not be found'. The key is built from
                            // the resolved name, not from the typed argument.
                            Player p2 = Bukkit.getPlayer(args[1]);

                            if (p2 == null) {
                                p.sendMessage(CC.translate("&c&l[ERROR] &r&7Player could not be found"));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
                                // This break leaves the args.length switch and skips the lookup.
                                break;
                            }

                            // A player with no entry reads back as 0 points.
                            p.sendMessage(CC.translate("&f&l")+p2.getName()+ CC.translate(" &r&bhas &f&l")+config.getString("Points."+p2.getName(), "0")+CC.translate(" &r&bpoints"));
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
                        } else if (args[0].equalsIgnoreCase("set")) {
                            p.sendMessage(CC.translate("&c&l[ERROR] &r&7You must specify the amount of points &7(/points set [player] &8&l[points]&r&7)"));
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
                        } else {
                            p.sendMessage(CC.translate("&c&l[ERROR] &r&7Unknown command. Try /points help"));
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
                        }
                        break;
                    case 3:
                        if (args[0].equalsIgnoreCase("set")) {
                            Player p2 = Bukkit.getPlayer(args[1]);

                            if (p2 == null) {
                                p.sendMessage(CC.translate("&c&l[ERROR] &r&7Player could not be found"));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
                                break;
                            }
                            try {
                                // The parse only validates the input, and the raw text is what
                                // gets stored. For example, '12' is stored as '12', and '1e3' or
                                // 'NaN' also parse and are stored exactly as typed, while '12a' is
                                // rejected.
                                Float.parseFloat(args[2]);
                            } catch (NumberFormatException e) {
                                p.sendMessage(CC.translate("&c&l[ERROR] &r&7Value is not a number. Try /points help"));
                                p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
                                break;
                            }

                            // The value is saved as a string, which matches the getString reads in
                            // /points get, /myPoints and the placeholder. saveConfig writes the
                            // file immediately, so the change survives a restart or a reload.
                            config.set("Points."+p2.getName(),args[2]);
                            PointsPlus.plugin.saveConfig();

                            p.sendMessage(CC.translate("&bSuccessfully set &f&l"+p2.getName()+"'s &r&bpoints to &f&l"+args[2]));
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 1, 1);
                        } else if (args[0].equalsIgnoreCase("get")){
                            p.sendMessage(CC.translate("&c&l[ERROR] &r&7Too many arguments. Try /points help"));
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
                        } else {
                            p.sendMessage(CC.translate("&c&l[ERROR] &r&7Unknown command. Try /points help"));
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_DIDGERIDOO, 1, 1);
                        }

                }
            } else {
                p.sendMessage(CC.translate("&c&l[ERROR] &r&7You do not have permission to run that command."));
            }
        } else {
            sender.sendMessage(CC.translate("&cThis command is only executable by players"));
        }
        // Returning true on every path means Bukkit never prints the command's usage text.
        return true;
    }
}
