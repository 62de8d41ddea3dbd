// Stand-in for the host's interface net.minecraft.commands.SharedSuggestionProvider.
package net.minecraft.commands;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> suggest(Iterable<String> strings, SuggestionsBuilder builder) {
        String remaining = builder.getRemainingLowerCase();
        // Only prefixes match here; Minecraft also matches after an underscore.
        for (String s : strings) if (s.toLowerCase(Locale.ROOT).startsWith(remaining)) builder.suggest(s);
        return builder.buildFuture();
    }
}
