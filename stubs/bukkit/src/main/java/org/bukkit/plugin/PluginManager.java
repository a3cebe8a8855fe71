// Stand-in for Bukkit's API (org.bukkit.plugin.PluginManager), not Bukkit itself: hands each event to the handlers that take its type.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();
	private final List<Listener> handlerOwners = new ArrayList<Listener>();

	/** Finds the listener's @EventHandler methods. */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(method);
				handlerOwners.add(listener);
			}
		}
	}

	public List<Listener> getListeners() {
		return listeners;
	}

	/** Calls every handler that takes the event's type; what one throws is printed and the rest go on. */
	public void callEvent(Event event) {
		for (int i = 0; i < handlers.size(); i++) {
			Method handler = handlers.get(i);
			if (!handler.getParameterTypes()[0].isInstance(event)) continue;
			try {
				handler.invoke(handlerOwners.get(i), event);
			} catch (InvocationTargetException e) {
				System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler);
				e.getCause().printStackTrace(System.out);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
