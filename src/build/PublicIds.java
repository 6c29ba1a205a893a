/*
 * Reads the hex int fields of each nested class in an R.java source, then walks the res folder to
 * find which resources of each type are really defined, and writes a public.xml entry only for
 * names that have both a definition and a number. Names that appear only as "@+id/" references,
 * and are not declared in values files, go to ids.xml as id items instead. The first pass fills
 * ids, the second fills defined and newIds, and the output step joins them, so both passes must
 * finish before anything is written.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step: pins every resource that res/ defines to the number the hand-kept R.java gives it,
 * by writing public.xml (and ids.xml for ids made only by "@+id/") for aapt.
 * Arguments: R.java, the res folder, the folder to write to.
 */
public class PublicIds {
	public static void main(String[] args) throws IOException {
		// Maps type (the nested class name, e.g. string) to field name to hex literal; TreeMap
		// keeps the output order sorted and stable.
		Map<String, Map<String, String>> ids = new TreeMap<>();
		// Class most recently opened in the file; fields seen before any class line are skipped
		// while this is still null.
		String type = null;
		Pattern cls = Pattern.compile("class (\\w+) \\{");
		// Matches one hex int per line, e.g. "public static final int title = 0x7f010002;";
		// decimal values and int[] fields do not match.
		Pattern field = Pattern.compile("int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+);");
		for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
			Matcher c = cls.matcher(line);
			if (c.find()) {
				type = c.group(1);
				continue;
			}
			Matcher f = field.matcher(line);
			// styleable fields are never pinned.
			if (type != null && !type.equals("styleable") && f.find()) {
				ids.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), f.group(2));
			}
		}
		Map<String, Set<String>> defined = new TreeMap<>();
		Set<String> newIds = new TreeSet<>();
		// Tags in values files that define a resource; item takes its type from its type
		// attribute, and all three array tags are filed under array.
		Pattern value = Pattern.compile("<(string|color|dimen|style|bool|integer|string-array|integer-array|array|attr|item)\\b([^>]*)>");
		Pattern name = Pattern.compile("name=\"([^\"]+)\"");
		Pattern itemType = Pattern.compile("type=\"([^\"]+)\"");
		Pattern plusId = Pattern.compile("@\\+id/(\\w+)");
		try (Stream<Path> files = Files.walk(Paths.get(args[1]))) {
			for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				// The folder name up to its first dash gives the type, so layout-land and
				// drawable-hdpi count as layout and drawable.
				String dir = p.getParent().getFileName().toString().split("-")[0];
				String file = p.getFileName().toString();
				// Only .xml files are read; other files such as images still count as resources by
				// file name but add no @+id references.
				String text = file.endsWith(".xml") ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : "";
				if (dir.equals("values")) {
					// declare-styleable blocks, across lines, are cut out first so their attr
					// children are not taken as top-level attrs.
					Matcher m = value.matcher(text.replaceAll("(?s)<declare-styleable.*?</declare-styleable>", ""));
					while (m.find()) {
						Matcher n = name.matcher(m.group(2));
						// A tag without a name attribute defines nothing and is skipped.
						if (!n.find()) {
							continue;
						}
						String t = m.group(1);
						if (t.equals("item")) {
							Matcher it = itemType.matcher(m.group(2));
							if (!it.find()) {
								continue;
							}
							t = it.group(1);
						} else if (t.endsWith("array")) {
							t = "array";
						}
						defined.computeIfAbsent(t, k -> new TreeSet<>()).add(n.group(1));
					}
				} else {
					// Non-values folders define one resource per file, named by the text before
					// the first dot, so icon.9.png becomes icon.
					defined.computeIfAbsent(dir, k -> new TreeSet<>()).add(file.substring(0, file.indexOf('.')));
				}
				Matcher m = plusId.matcher(text);
				while (m.find()) {
					newIds.add(m.group(1));
				}
			}
		}
		// Ids declared in values files seed the set; add returns false for them, so each @+id name
		// reaches ids.xml at most once and only when no values file declares it.
		Set<String> declaredIds = defined.computeIfAbsent("id", k -> new TreeSet<>());
		StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		for (String id : newIds) {
			if (declaredIds.add(id)) {
				idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
			}
		}
		StringBuilder publicXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		for (Map.Entry<String, Set<String>> e : defined.entrySet()) {
			Map<String, String> numbers = ids.getOrDefault(e.getKey(), Map.of());
			for (String n : e.getValue()) {
				// R.java field names use underscores where resource names have dots, so a style
				// Theme.App is looked up as Theme_App; a name with no number is left out of
				// public.xml.
				String number = numbers.get(n.replace('.', '_'));
				if (number != null) {
					publicXml.append("  <public type=\"").append(e.getKey()).append("\" name=\"").append(n)
							.append("\" id=\"").append(number).append("\"/>\n");
				}
			}
		}
		Path out = Paths.get(args[2]);
		// The output folder is created if missing, and both files are always written, even with no
		// entries.
		Files.createDirectories(out);
		Files.write(out.resolve("ids.xml"), idsXml.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
		Files.write(out.resolve("public.xml"), publicXml.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
	}
}
