package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's plugin manager: it hands each event to the handlers that take its class,
 * in priority order from LOWEST to MONITOR, cancelled or not.
 */
public class PluginManager {
	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods are scanned, while Bukkit also registers a listener's own non-public
		// handlers.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null) {
				method.setAccessible(true);
				handlers.add(new Handler(annotation.priority(), listener, method));
			}
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			// Every matching handler runs even once the event is cancelled; Bukkit skips handlers
			// marked ignoreCancelled in that case.
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to "
							+ handler.listener().getClass().getName());
					(e.getCause() != null ? e.getCause() : e).printStackTrace(System.out);
				}
			}
		}
	}

	private record Handler(EventPriority priority, Listener listener, Method method) {
	}
}
