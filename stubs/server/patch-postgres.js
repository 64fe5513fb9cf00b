// Idempotent patch of parse-server's Postgres adapter, run after npm install:
// {$regex} on an Array column matches when any element matches
// (stock code fails with "operator does not exist: jsonb ~ unknown").
const fs = require('fs');
const path = require('path');
const file = path.join(__dirname, 'node_modules/parse-server/lib/Adapters/Storage/Postgres/PostgresStorageAdapter.js');
const marker = '/* businessforwa: array $regex */';
const src = fs.readFileSync(file, 'utf8');
if (src.includes(marker)) {
  console.log('patch-postgres: already applied');
  process.exit(0);
}
const anchor = "      regex = processRegexPattern(regex);\n      if (fieldName.indexOf('.') >= 0) {";
if (src.split(anchor).length !== 2) {
  console.error('patch-postgres: anchor not found, parse-server version changed?');
  process.exit(1);
}
// processRegexPattern doubles single quotes for inlining into '...'; undo that for a real parameter.
const patched = src.replace(anchor, () => `      regex = processRegexPattern(regex);
      if (isArrayField) { ${marker}
        patterns.push(\`EXISTS (SELECT 1 FROM jsonb_array_elements_text($\${index}:name) AS e WHERE e \${operator} $\${index + 1})\`);
        values.push(fieldName, regex.replace(/''/g, "'"));
      } else if (fieldName.indexOf('.') >= 0) {`);
fs.writeFileSync(file, patched);
console.log('patch-postgres: applied');
