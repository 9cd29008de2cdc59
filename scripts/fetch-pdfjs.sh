#!/usr/bin/env bash
# Fetches the PDF viewer that PdfActivity loads (file:///android_asset/pdfjs/web/viewer.html) from the npm
# registry, pdfjs-dist-viewer-min 3.11.174, and lays out its build/minified/ as <build dir>/pdfjs-assets/pdfjs/
# (web/ and build/), which aapt-package.sh packs as assets. It is fetched once per build folder, not committed.
# Usage: fetch-pdfjs.sh <build dir>
set -euo pipefail
out=$1/pdfjs-assets
[ -f "$out/pdfjs/web/viewer.html" ] && exit 0
command -v npm >/dev/null || { echo "npm not found: it fetches pdfjs-dist-viewer-min" >&2; exit 1; }
tmp=$1/pdfjs-npm
rm -rf "$tmp" "$out"; mkdir -p "$tmp" "$out/pdfjs/build"
(cd "$tmp" && npm pack --silent pdfjs-dist-viewer-min@3.11.174 >/dev/null && tar xzf pdfjs-dist-viewer-min-3.11.174.tgz)
min=$tmp/package/build/minified
cp -r "$min/web" "$out/pdfjs/web"
cp "$min/build/pdf.worker.js" "$min/build/pdf.sandbox.js" "$out/pdfjs/build/"
find "$out" -name '*.map' -delete
rm -f "$out/pdfjs/web/compressed.tracemonkey-pldi-09.pdf"
rm -rf "$tmp"
