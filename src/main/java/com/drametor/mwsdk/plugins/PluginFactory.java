/*
 * Keeps a static registry from a plugin interface to the instances supplied by discovered loader
 * classes. registerPlugin loads each named class by reflection and lets every IRouteLoad among
 * them fill one shared map, which it stores under the interface. getPluginInstance returns that
 * map's values as a new list.
 */
package com.drametor.mwsdk.plugins;

import com.drametor.mwsdk.connector.IRouteLoad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PluginFactory {

    private static HashMap<Class, HashMap<String, Object>> registerMap = new HashMap<>();


    public static <Plugin> List<Plugin> getPluginInstance(Class<Plugin> targetClass) {
        HashMap targetMap = registerMap.get(targetClass);
        // Returns null, not an empty list, when nothing is registered, so callers must check for
        // null.
        if (targetMap == null || targetMap.isEmpty()) {
            return null;
        }
        return instantiationClass(targetMap);
    }

    private static <Plugin> List<Plugin> instantiationClass(HashMap<String, Plugin> pluginMap) {
        return new ArrayList<>(pluginMap.values());
    }

    public static void registerPlugin(Class pluginClass, Set<String> className) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        if (pluginClass == null || className == null) {
            return;
        }
        HashMap<String, Object> pluginMap = new HashMap<>();
        Iterator<String> iterator = className.iterator();
        while (iterator.hasNext()) {
            String name = iterator.next();
            Class<IRouteLoad> superClass = IRouteLoad.class;
            // A Class.forName failure propagates and ends the loop, so no entry is stored for this
            // call. Classes that are not IRouteLoad are skipped.
            Class<?> loadClazz = Class.forName(name);
            if (superClass.isAssignableFrom(loadClazz)) {
                // Needs an accessible no-argument constructor, otherwise the exception propagates
                // to the caller.
                IRouteLoad load = (IRouteLoad) loadClazz.newInstance();
                load.onInitStatistics(pluginMap);
            }
        }
        // Registering the same interface again replaces its earlier map.
        registerMap.put(pluginClass, pluginMap);
    }
}
