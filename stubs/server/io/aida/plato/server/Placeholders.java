package io.aida.plato.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Makes the files that the sample data names, so nothing is fetched: a solid-colour PNG (written
 * directly: signature, IHDR, zlib-compressed IDAT, IEND) and a one-page PDF showing a title.
 */
final class Placeholders {

    private Placeholders() {
    }

    /**
     * A width x height PNG of one RGB colour.
     */
    static byte[] png(int width, int height, int rgb) {
        try {
            int rowLength = 1 + width * 3;
            byte[] raw = new byte[rowLength * height];
            for (int y = 0; y < height; y++) {
                int row = y * rowLength;
                // filter type 0 (none) starts every row
                raw[row] = 0;
                for (int x = 0; x < width; x++) {
                    int at = row + 1 + x * 3;
                    raw[at] = (byte) ((rgb >> 16) & 0xff);
                    raw[at + 1] = (byte) ((rgb >> 8) & 0xff);
                    raw[at + 2] = (byte) (rgb & 0xff);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) {
                int n = deflater.deflate(buffer);
                compressed.write(buffer, 0, n);
            }
            deflater.end();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream headerData = new DataOutputStream(header);
            headerData.writeInt(width);
            headerData.writeInt(height);
            headerData.writeByte(8);  // bit depth
            headerData.writeByte(2);  // colour type: RGB
            headerData.writeByte(0);  // compression
            headerData.writeByte(0);  // filter
            headerData.writeByte(0);  // no interlace
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", compressed.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream stream = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        stream.writeInt(data.length);
        stream.write(typeBytes);
        stream.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        stream.writeInt((int) crc.getValue());
    }

    /**
     * A one-page A4 PDF with the title written on it.
     */
    static byte[] pdf(String title) {
        String text = title == null ? "" : title.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 24 Tf 72 770 Td (" + text + ") Tj ET";
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] "
                + "/Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        objects.add("<< /Length " + content.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n"
                + content + "\nendstream");

        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\n")
                .append("startxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * A colour for a name: the same name always gives the same mid-tone colour.
     */
    static int colourFor(String name) {
        int hash = name.hashCode();
        int r = 64 + (hash & 0x7f);
        int g = 64 + ((hash >> 8) & 0x7f);
        int b = 64 + ((hash >> 16) & 0x7f);
        return (r << 16) | (g << 8) | b;
    }

    /**
     * "#RRGGBB" or "RRGGBB" as an RGB int.
     */
    static int parseColour(String text) {
        String hex = text.startsWith("#") ? text.substring(1) : text;
        return Integer.parseInt(hex, 16) & 0xffffff;
    }
}
