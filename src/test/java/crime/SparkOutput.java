package crime;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

// Reads what a job wrote under /spark_out, which the build maps to target/spark_out.
class SparkOutput {

    // The data rows of every part file of the output folder, headers left out, sorted.
    static List<String> rows(String folder) throws IOException {
        List<String> rows = new ArrayList<>();
        try (Stream<Path> parts = Files.list(Paths.get("target", "spark_out", folder))) {
            for (Path part : (Iterable<Path>) parts.filter(p -> p.getFileName().toString().startsWith("part-"))::iterator) {
                List<String> lines = Files.readAllLines(part);
                rows.addAll(lines.subList(1, lines.size()));
            }
        }
        Collections.sort(rows);
        return rows;
    }
}
