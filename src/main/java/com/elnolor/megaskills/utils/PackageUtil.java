package com.elnolor.megaskills.utils;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class PackageUtil {

	/**
	 * The classes that stand directly in the package inside the jar, loaded by the plugin's class
	 * loader. Inner classes and sub-packages are left out.
	 */
	public static Set<Class<?>> getClasses(File jar, String packageName) {
		Set<Class<?>> classes = new LinkedHashSet<>();
		String folder = packageName.replace('.', '/') + "/";
		try (JarFile file = new JarFile(jar)) {
			Enumeration<JarEntry> entries = file.entries();
			while (entries.hasMoreElements()) {
				String name = entries.nextElement().getName();
				String simpleName = name.substring(Math.min(folder.length(), name.length()));
				if (name.startsWith(folder) && name.endsWith(".class") && !simpleName.contains("/") && !simpleName.contains("$")) {
					classes.add(Class.forName(name.replace('/', '.').replace(".class", ""), true, PackageUtil.class.getClassLoader()));
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
		}
		return classes;
	}
}
