/*
 * Stand-in for com.swr.libprint (a print library that no registry serves): the job description
 * that PdfActivity fills and hands to LFPrintAdapter.
 */
package com.swr.libprint.model;

public class PrintJob {

    private String uri;
    private String filename;
    private PrintingConstants.JobType mimeType = PrintingConstants.JobType.DOCUMENT;
    private PrintingConstants.FitMode fitMode = PrintingConstants.FitMode.PASS_PDF_AS_IS;

    /** @param uri path of the file to print */
    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /** @param filename name the print system shows for the job */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public void setMimeType(PrintingConstants.JobType mimeType) {
        this.mimeType = mimeType;
    }

    public void setFitMode(PrintingConstants.FitMode fitMode) {
        this.fitMode = fitMode;
    }
}
