// Stand-in for Minecraft's DefaultedList.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
	private final List<E> list = new ArrayList<>();

	public E get(int index) {
		return list.get(index);
	}

	public int size() {
		return list.size();
	}

	public void add(int index, E element) {
		// No null check, unlike Minecraft's DefaultedList; set throws here.
		list.add(index, element);
	}
}
