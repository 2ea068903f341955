package crime;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Reads what a job wrote under /spark_out, which the build maps to target/spark_out.
class SparkOutput {

    // The data rows of every part file of the output folder, headers left out, sorted.
    static List<String> rows(String folder) throws IOException {
        List<String> rows = new ArrayList<>();
        // The part-* glob reads only data files and leaves out other files in the folder.
        try (DirectoryStream<Path> parts = Files.newDirectoryStream(Paths.get("target", "spark_out", folder), "part-*")) {
            for (Path part : parts) {
                List<String> lines = Files.readAllLines(part);
                // Each part file begins with its own header line, which is dropped.
                rows.addAll(lines.subList(1, lines.size()));
            }
        }
        // Directory order is unspecified and rows spread across parts, so sorting makes the
        // comparison stable.
        Collections.sort(rows);
        return rows;
    }
}
