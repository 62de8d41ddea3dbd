// Stand-in for the host's class com.mojang.brigadier.suggestion.Suggestions (the suggested texts).
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    public Suggestions(List<String> list) {
    }
}
