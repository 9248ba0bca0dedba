/*
 * Unpacks zip archives into a folder, from a ZipFile on disk or from a stream, and reads a text
 * file into one string. Each entry's resolved path is checked with isInsideDir, and an entry that
 * would land outside the target makes the unzip throw IOException. unzipFile also re-decodes entry
 * names from ISO-8859-1 to GB2312 and deletes the archive on success, while unzipStream uses names
 * as stored.
 */
package com.ixtero.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * File utility
 */
public class FileUtils {
    /**
     * 根据压缩包中的文件路径创建相应的目录，并返回目标文件
     */
    private static File createEntryFile(String outputDir, String zipEntryName) {
        // Returns null when the name splits into no parts, as "/" does, or when the result lies
        // outside outputDir; unzipFile turns either into an IOException.
        String[] spls = zipEntryName.split("/");
        File files = null;
        if (spls.length < 1)
            return null;
        files = new File(outputDir);
        for (int i = 0; i < spls.length - 1; i++) {
            String name = spls[i];
            try {
                // Reinterprets the segment's ISO-8859-1 bytes as GB2312; if either charset is
                // unsupported the segment stays as it was.
                name = new String(name.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            files = new File(files, name);
        }
        String name = spls[spls.length - 1];
        try {
            name = new String(name.getBytes("8859_1"), "GB2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        File entryFile = new File(files, name);
        // Checked before mkdirs, so an escaping entry never creates folders.
        if (!isInsideDir(outputDir, entryFile))
            return null;
        if (!files.exists())
            files.mkdirs();
        return entryFile;
    }

    /**
     * 判断目标文件是否位于指定目录之内
     */
    private static boolean isInsideDir(String baseDir, File target) {
        try {
            String basePath = new File(baseDir).getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // Canonical paths resolve .. and symbolic links first; the trailing separator keeps a
            // sibling such as /data/pluginsX from counting as inside /data/plugins.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.equals(basePath) || targetPath.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside.
            return false;
        }
    }

    /**
     * 解压缩一个文件，完成后删除压缩文件
     *
     * @param zipFile   压缩文件
     * @param folderPat 解压缩的目标目录
     * @return 始终返回0
     */
    @SuppressWarnings("rawtypes")
    public static int unzipFile(File zipFile, String folderPat) throws IOException {
        ZipFile zfile = new ZipFile(zipFile);
        Enumeration zList = zfile.entries();
        ZipEntry ze;
        byte[] buf = new byte[1024];
        while (zList.hasMoreElements()) {
            ze = (ZipEntry) zList.nextElement();
            if (ze.isDirectory()) {
                String dirstr = folderPat + "/" + ze.getName();
                // Here the whole path, folderPat included, is re-decoded, whereas createEntryFile
                // re-decodes only the entry name.
                dirstr = new String(dirstr.getBytes("8859_1"), "GB2312");
                File f = new File(dirstr);
                if (!isInsideDir(folderPat, f)) {
                    zfile.close();
                    throw new IOException("Invalid zip entry: " + ze.getName());
                }
                if (!f.exists())
                    f.mkdirs();
                continue;
            }
            // createEntryFile makes the parent folders, so a file entry needs no directory entry
            // before it.
            File entryFile = createEntryFile(folderPat + "/", ze.getName());
            if (entryFile == null) {
                zfile.close();
                throw new IOException("Invalid zip entry: " + ze.getName());
            }
            OutputStream os = new BufferedOutputStream(new FileOutputStream(entryFile));
            InputStream is = new BufferedInputStream(zfile.getInputStream(ze));
            int readLen;
            while ((readLen = is.read(buf, 0, 1024)) != -1) {
                os.write(buf, 0, readLen);
            }
            is.close();
            os.close();
        }
        zfile.close();
        // Reached only when every entry was unpacked; after an exception the archive stays on
        // disk.
        zipFile.delete();
        return 0;
    }

    public static void unzipStream(InputStream inputStream, String outputDir) throws IOException {
        File file = new File(outputDir);
        if (!file.exists())
            file.mkdirs();

        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        ZipEntry zipEntry = zipInputStream.getNextEntry();
        // read returns -1 at the end of the current entry, so the inner loop below copies exactly
        // one entry.
        byte[] buffer = new byte[1024 * 1024];
        int count = 0;

        while (zipEntry != null) {
            //如果不是目录
            if (!zipEntry.isDirectory()) {
                file = new File(outputDir + File.separator + zipEntry.getName());
                if (!isInsideDir(outputDir, file)) {
                    zipInputStream.close();
                    throw new IOException("Invalid zip entry: " + zipEntry.getName());
                }
                //文件需要覆盖或者是文件不存在
                file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                while ((count = zipInputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, count);
                }
                fileOutputStream.close();
            } else {
                file = new File(outputDir + File.separator + zipEntry.getName());
                if (!isInsideDir(outputDir, file)) {
                    zipInputStream.close();
                    throw new IOException("Invalid zip entry: " + zipEntry.getName());
                }
                // mkdir makes one level only, so parent directory entries must come first.
                file.mkdir();
            }
            zipEntry = zipInputStream.getNextEntry();
        }
        // Closing the ZipInputStream also closes the caller's stream.
        zipInputStream.close();
    }

    /**
     * Joins lines with their line breaks dropped, in the platform default charset; any failure,
     * such as a missing file, is printed and the text read so far, often "", is returned.
     */
    public static String readFileText(File file) {
        StringBuffer text = new StringBuffer();
        try {
            InputStream is = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            line = reader.readLine();
            while (line != null) {
                text.append(line);
                line = reader.readLine();
            }
            reader.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
