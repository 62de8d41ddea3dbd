/*
 * Wraps a caller-owned class_2371 of class_1799 so that slot reads and writes go straight to that
 * list, with out-of-range slots read as class_1799.field_8037 and writes to them ignored. The
 * methods that change slots, apart from method_5441, end by calling method_5431, which runs the
 * onChanged callback.
 */
package jalralor.world.inventory;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

/**
 * Adapta uma lista de itens a um container, editando a própria lista e avisando o callback
 * {@code onChanged} a cada alteração.
 */
public class ContainerFromList implements class_1263 {
	/**
	 * The list is stored without copying, so edits made here and by the list's holder are seen by
	 * both.
	 */
	private final class_2371<class_1799> items;
	private final Runnable onChanged;

	public ContainerFromList(class_2371<class_1799> items) {
		this(items, () -> {
		});
	}

	public ContainerFromList(class_2371<class_1799> items, Runnable onChanged) {
		this.items = items;
		// A null callback becomes a no-op, so method_5431 can run it without a check.
		this.onChanged = onChanged != null ? onChanged : () -> {
		};
	}

	@Override
	public int method_5439() {
		return items.size();
	}

	@Override
	public boolean method_5442() {
		for (class_1799 s : items) {
			if (!s.method_7960())
				return false;
		}
		return true;
	}

	@Override
	public class_1799 method_5438(int slot) {
		// An index of -1 or size() returns field_8037 instead of throwing.
		return slot >= 0 && slot < items.size() ? items.get(slot) : class_1799.field_8037;
	}

	@Override
	public class_1799 method_5434(int slot, int amount) {
		class_1799 result = class_1799.field_8037;
		if (slot >= 0 && slot < items.size()) {
			// method_7971 acts on the stored element itself rather than replacing it in the list,
			// and the callback runs only when the returned result's method_7960 is false.
			result = items.get(slot).method_7971(amount);
			if (!result.method_7960())
				method_5431();
		}
		return result;
	}

	@Override
	public class_1799 method_5441(int slot) {
		if (slot >= 0 && slot < items.size()) {
			class_1799 s = items.get(slot);
			items.set(slot, class_1799.field_8037);
			return s;
		}
		return class_1799.field_8037;
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		if (slot >= 0 && slot < items.size()) {
			items.set(slot, stack);
			method_5431();
		}
	}

	@Override
	public void method_5431() {
		onChanged.run();
	}

	@Override
	public boolean method_5443(class_1657 player) {
		return true;
	}

	@Override
	public void method_5448() {
		// The list keeps its size, and a single callback follows the whole loop.
		for (int i = 0; i < items.size(); i++)
			items.set(i, class_1799.field_8037);
		method_5431();
	}
}
