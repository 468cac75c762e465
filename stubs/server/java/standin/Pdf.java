package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;

/**
 * The stand-in PDF service: each report is a real PDF drawn with PDFBox from the data of the
 * project, equipment, job or invoice it names. The standard fonts have no Chinese glyphs, so names
 * are written by their ids and other text in plain ASCII.
 */
final class Pdf {
    private Pdf() {
    }

    /** The report for a PDF endpoint, or null when it names nothing the user may see. */
    static byte[] report(String path, HttpUrl url, JsonObject data, Set<Integer> projects) {
        List<String> lines = new ArrayList<>();
        if (path.startsWith("/common/health/pdf/creator/")) {
            JsonObject project = row(data, "projects", "projectId", last(path), projects);
            if (project == null) {
                return null;
            }
            lines.add("Project operation report: project " + project.get("projectId").getAsString());
            lines.add("Period: " + url.queryParameter("startDate") + " to " + url.queryParameter("endDate")
                    + ", every " + url.queryParameter("intervalDays") + " days, for " + url.queryParameter("username"));
            int all = 0;
            int faults = 0;
            for (JsonElement e : data.getAsJsonArray("equipment")) {
                if (e.getAsJsonObject().get("projectId").getAsString().equals(last(path))) {
                    all++;
                    faults += "1".equals(e.getAsJsonObject().get("errorStatus").getAsString()) ? 1 : 0;
                }
            }
            lines.add("Equipment: " + all + ", in fault: " + faults);
        } else if (path.startsWith("/common/maintenance/getFile/")) {
            JsonObject job = row(data, "maintenance", "jobNo", last(path), projects);
            if (job == null) {
                return null;
            }
            lines.add("Maintenance report: job " + job.get("jobNo").getAsString());
            lines.add("Equipment " + job.get("equipmentNo").getAsString() + ", type " + job.get("maintenanceType").getAsString()
                    + ", status " + job.get("jobStatus").getAsString());
        } else if (path.equals("/sms/v1/customer/invoiceUser/download")) {
            JsonObject invoice = row(data, "invoices", "invoiceNo", url.queryParameter("invoiceNo"), projects);
            if (invoice == null) {
                return null;
            }
            lines.add("Maintenance invoice " + invoice.get("invoiceNo").getAsString());
            lines.add("Project " + invoice.get("projectId").getAsString() + ", amount " + invoice.get("amount").getAsString() + " CNY");
        } else {
            String equipmentNo = path.startsWith("/common/health/pdf/createByEquipmentNo/") ? last(path) : url.queryParameter("equipmentNo");
            JsonObject equipment = row(data, "equipment", "equipmentNo", equipmentNo, projects);
            if (equipment == null) {
                return null;
            }
            String kind = path.contains("cbmHealth") ? "Biweekly health report" : path.contains("Diagnosis") ? "Equipment diagnosis report"
                    : "Equipment operation report";
            lines.add(kind + ": equipment " + equipmentNo);
            lines.add("Type " + equipment.get("equipmentType").getAsString() + ", fault " + equipment.get("errorStatus").getAsString()
                    + ", online " + equipment.get("onlineStatus").getAsString());
            String when = url.queryParameter("reportTime") != null ? url.queryParameter("reportTime")
                    : url.queryParameter("startDate") + " to " + url.queryParameter("endDate");
            lines.add("Report time: " + when);
        }
        return draw(lines);
    }

    private static JsonObject row(JsonObject data, String table, String key, String value, Set<Integer> projects) {
        for (JsonElement e : data.getAsJsonArray(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get(key).getAsString().equals(value) && projects.contains(row.get("projectId").getAsInt())) {
                return row;
            }
        }
        return null;
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static byte[] draw(List<String> lines) {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                content.beginText();
                content.setFont(PDType1Font.HELVETICA, 12);
                content.newLineAtOffset(50, 740);
                for (String line : lines) {
                    // Helvetica is one of PDFBox's standard fonts, and their encoding has no
                    // Chinese glyphs, so every character outside printable ASCII becomes '?'
                    // before showText, which would otherwise throw.
                    content.showText(line.replaceAll("[^\\x20-\\x7e]", "?"));
                    content.newLineAtOffset(0, -18);
                }
                content.endText();
            }
            document.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
