package me.fenvobex.invisibleitemframes.Commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.jetbrains.annotations.NotNull;

public class InvisFrameTabHandler implements TabCompleter {

    /**
     * Completes the one argument InvisFrame parses with the subcommands that start with what was
     * typed; nothing is offered after it.
     */
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, String[] args) {
        List<String> completions = new ArrayList<>();
        if(args.length == 1) {
            for(String sub : List.of("help", "reload")) {
                if(sub.startsWith(args[0].toLowerCase())) {
                    completions.add(sub);
                }
            }
        }
        return completions;
    }
}
